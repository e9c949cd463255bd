/*
 * Declares what a main page supplies to VoiceAssistManager.setMainPage: traffic toggling,
 * end-point display decisions and suggestion-page handling with a callback.
 */
package voiceassist;

import com.didi.map.sdk.assistant.action.bean.EndPoiData;
import com.didi.nav.sdk.common.assistant.SugPageCallBack;

public interface EndPoiListener {

    public int setTrafficEnabled(boolean enabled);

    boolean shouldShowEndPoi(EndPoiData.BaseInfo info);

    boolean shouldShowEndPoiGuide(EndPoiData.BaseInfo info);

    boolean handleSugPage(String toSug, SugPageCallBack sugPageCallBack);
}
