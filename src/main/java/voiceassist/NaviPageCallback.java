/*
 * Declares the callbacks a navigation page hands to VoiceAssistManager.setNaviPage, so voice
 * features can read trip state such as ETA, remaining distance, route id and status. It also lets
 * them pass action results back, toggle tips and stop navigation.
 */
package voiceassist;

import android.content.Context;

import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;

import lane.LaneData;

/**
 * VoiceAssistManager holds an implementation until resetNaviPage or clearPages sets its reference
 * to null.
 */
public interface NaviPageCallback {

    public String getETAText();

    public String getEDAText();

    public String getFormatETAText();

    public LaneData.LaneGuide getTrafficInfo();

    public int getRemainDistance();

    public boolean isNaviStarted();

    public String getRouteId();

    public int getNaviStatus();

    public int getNaviType();

    public boolean handleExecResult(ActionExecResult execResult);

    public int getDisplayMode(Context context, int type);

    public boolean isNaviEvent(int event);

    public boolean isEventHandled(int event);

    public int sendEvent(Context context, String event);

    public void onPageShown();

    public void onPageHidden();

    public void resetNaviState();

    public void onVoiceVolumeChanged(int volume);

    public boolean handleActionResult(ActionResult result);

    public boolean isActionSuccess(ActionResult actionResult);

    public boolean isActionHandled(ActionResult actionResult);

    public boolean isVoiceAvailable(int voiceState);

    public int setNaviTipEnabled(Context context, boolean open);

    public int setNaviTrafficTip(Context context, boolean open);

    public int queryVoiceState(Context context, String text);

    public void onNaviRouteChanged();

    public void clearNaviTip();

    public void stopNavi();
}
