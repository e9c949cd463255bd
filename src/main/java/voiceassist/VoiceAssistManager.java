/*
 * Keeps a process-wide manager that records which page is current, either a main page or a navi
 * page, and reports page changes to VoiceManager. It decides whether the in-navigation voice guide
 * bubble may show. That check uses the user id from BizPresenterManager, a remote toggle and
 * per-user values in VoiceAssistPrefs. setNaviPage and resetNaviPage pair enterNaviPage with
 * exitNaviPage, while release and clearPages drop both references without exiting.
 */
package voiceassist;

import biz.BizPresenterManager;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.business.LinkUpdater;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import common.DateUtil;
import app.navi3.VoiceAssistPrefs;
import common.VoiceLog;

public class VoiceAssistManager {

    public static final String TAG_TITLE = "voas_";
    public static final String TAG = TAG_TITLE + "VAManager";

    public EndPoiListener mainPage;
    public NaviPageCallback naviPage;
    public static VoiceAssistManager instance;

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static VoiceAssistManager getInstance() {
        if (instance == null) {
            synchronized (VoiceAssistManager.class) {
                if (instance == null) {
                    instance = new VoiceAssistManager();
                }
            }
        }
        return instance;
    }

    /**
     * Needs a non-empty user id; a null latLng returns silently with no report and no log.
     */
    public void reportGuideBubbleClicked(LatLng latLng, String strategy) {
        String userId = BizPresenterManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            VoiceLog.error(TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        if (latLng != null) {
            LinkUpdater.reportBubbleClicked(latLng.latitude, latLng.longitude, userId, strategy);
        }
    }

    public NaviPageCallback getNaviPage() {
        return naviPage;
    }

    /**
     * Releases VoiceManager first, then drops both page references; unlike resetNaviPage it never
     * calls exitNaviPage.
     */
    public void release() {
        VoiceManager.getInstance().release();
        clearPages();
    }

    /**
     * The callback is stored before enterNaviPage runs, so getNaviPage already returns it while
     * VoiceManager enters the navi page.
     */
    public void setNaviPage(NaviPageCallback naviPage) {
        VoiceManager.getInstance().setPageName("navi_page");
        this.naviPage = naviPage;
        VoiceManager.getInstance().enterNaviPage();
    }

    /**
     * Leaves naviPage as it is, so both references can be set at once until one is cleared.
     */
    public void setMainPage(EndPoiListener base) {
        this.mainPage = base;
        VoiceManager.getInstance().setPageName("main_page");
    }

    /**
     * The user id is fetched before the context check, but the context is tested first, so a null
     * context is what gets logged when both are missing.
     */
    public void setSelfNavLastShowVoiceGuideTime(Context context, long time) {
        String userId = BizPresenterManager.getInstance().getUserId();
        if (context == null) {
            VoiceLog.error(TAG, "setSelfNavLastShowVoiceGuideTime failed for context is null");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            VoiceLog.error(TAG, "setSelfNavLastShowVoiceGuideTime failed for mUserId is null");
            return;
        }
        VoiceAssistPrefs.getInstance(context).setLastShowTime(userId, time);

    }

    public EndPoiListener getMainPage() {
        return mainPage;
    }

    public void reportGuideBubbleShow(LatLng latLng, String strategy) {
        String userId = BizPresenterManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            VoiceLog.error(TAG, "VAGuideBubbleInNavShow failed for mUserId is null");
            return;
        }

        if (latLng != null) {
            LinkUpdater.reportBubbleShow(latLng.latitude, latLng.longitude, userId, strategy);
        }
    }

    /**
     * Returns true only when context and user id are present, the remote toggle allows it, the
     * user has not used the assistant, the bubble was not shown today, and no main page is set.
     * Example: toggle on, never used, last shown yesterday, mainPage null gives true; the same but
     * shown this morning gives false.
     */
    public boolean shouldShowNavGuideBubble(Context context) {
        if (context == null) {
            VoiceLog.error(TAG, "shouldShowNavGuideBubble return false for context is null");
            return false;
        }
        boolean bool = false;
        String userId = BizPresenterManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            VoiceLog.error(TAG, "shouldShowNavGuideBubble return false for userId is null");
            return bool;
        }
        IToggle abc = Apollo.getToggle("map_hmi_didi_assistant_guide");
        if (abc != null && abc.allow()) {
            if (VoiceAssistPrefs.getInstance(context).isUsed(userId)) {
                VoiceLog.info(TAG, "shouldShowNavGuideBubble return false for isUsedVoiceassist");
                return bool;
            }
            long timeMs = VoiceAssistPrefs.getInstance(context).getLastShowTime(userId);
            // A stored time of zero or less skips the date test and counts as never shown.
            if (timeMs > 0 && DateUtil.isToday(timeMs)) {
                VoiceLog.info(TAG, "shouldShowNavGuideBubble return false for today have show");
                return bool;
            }

            // A set main page is the self-driving case named in the log, where the bubble is
            // suppressed.
            if (mainPage != null) {
                VoiceLog.info(TAG, "shouldShowNavGuideBubble return false for current is self driving ");
                return bool;
            }
            return true;
        }
        // Reached when the toggle is missing or does not allow the guide.
        VoiceLog.error(TAG, "shouldShowNavGuideBubble return false for Apollo");
        return bool;

    }

    /**
     * The callback is cleared before exitNaviPage, so getNaviPage already returns null while
     * VoiceManager exits.
     */
    public void resetNaviPage() {
        naviPage = null;
        VoiceManager.getInstance().exitNaviPage();
    }

    /**
     * Only drops references and tells VoiceManager nothing; call resetNaviPage when the navi page
     * exit must be signalled.
     */
    public void clearPages() {
        if (mainPage != null) {
            mainPage = null;
        }
        if (naviPage != null) {
            naviPage = null;

        }
    }

    /**
     * Saves the tip flag per user id; with no user id the change is logged and dropped.
     */
    public void setTipEnabled(Context context, boolean open) {
        String userId = BizPresenterManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            VoiceLog.error(TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        VoiceAssistPrefs.getInstance(context).setTipEnabled(userId, open);
    }
}
