/*
 * Tracks which navigation overlay windows are open and decides whether another one may appear. One
 * int field, innerWindow, records the inner window taken by setInnerWindowShow and released by
 * setInnerWindowDismiss. Two injected window objects, mainWindow and secondaryWindow, are queried
 * through their contract methods. Each canShow method tests these sources in a fixed order, logs
 * the first conflict and returns false, or returns true when nothing blocks. The window references
 * must be set through setMainWindow and setSecondaryWindow before their checks have any effect;
 * while null they never block.
 */
package base;

import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;

import logging.NavLogger;

public class NavDialogWindowManager {
    public static final int DYNAMIC_ROAD = 1;
    public static final int EVENT_VOTE = 100;
    public static final int NULL = 0;
    public static final int ONE_KEY_REPORT = 102;
    public static final int MULTI_ROUTE = 5;
    public static final int PASSWAY_DEL = 3;
    public static final int QUICK_SETTING = 103;
    public static final int ROADYAW = 2;
    public static final String TAG ="NavDialogWindowManager";

    public DiDiNavigationContract.hundredtwelveceqkykksf_2.hundredtwelvefsguq mainWindow;
    public DiDiNavigationContract.hundredtwelveceqkykksf_2.hundredtwelvegpgggbz_2 secondaryWindow;
    // Currently shown inner window, one of the constants above, or NULL when none is shown
    public int innerWindow = 0;

    /**
     * Only four of the constants have labels; NULL, EVENT_VOTE, ONE_KEY_REPORT, QUICK_SETTING and
     * any unknown value all log as the text "null".
     */
    public final String innerWindowLabel(int window) {
        switch (window) {
            case DYNAMIC_ROAD:
                return "DYNAMIC_ROAD";
            case PASSWAY_DEL:
                return "PASSWAY_DEL";
            case ROADYAW:
                return "ROADYAW";
            case MULTI_ROUTE:
                return "MULTI_ROUTE";
            default:
                return "null";
        }
    }

    /**
     * Releases the slot only when the caller names the window that holds it, so a late dismiss
     * cannot clear a newer window. For example, with innerWindow at ROADYAW (2), dismissing
     * MULTI_ROUTE (5) leaves it at 2.
     */
    public void setInnerWindowDismiss(int window) {
        NavLogger.logInfo(TAG, "setInnerWindowDismiss, cur: " + innerWindowName() + ", dismiss:" + innerWindowLabel(window) + ", equal: " + (innerWindow == window));

        if (innerWindow == window) {
            innerWindow = 0;
        }
    }

    /**
     * The previous value is overwritten even when another window holds the slot; the conflict is
     * only logged as an error.
     */
    public void setInnerWindowShow(int window) {
        NavLogger.logInfo(TAG,"setInnerWindowShow, cur: " + innerWindowName() + ", set:" + innerWindowLabel(window));
        if (innerWindow != 0) {
            NavLogger.logError(TAG, "setInnerWindowShow, cur not null !!!");
        }
        innerWindow = window;
    }


    public boolean isRoadYawShow() {
        return innerWindow == ROADYAW;
    }

    public boolean isPasswayDialogShow() {
        return innerWindow == PASSWAY_DEL;
    }

    public boolean isMultiRouteShow() {
        return innerWindow == MULTI_ROUTE;
    }

    public boolean isDynamicRoad() {
        return innerWindow == DYNAMIC_ROAD;
    }

    public final String innerWindowName() {
        return innerWindowLabel(innerWindow);
    }

    /**
     * Drops both references without calling any dismiss method on them and leaves innerWindow as
     * it is.
     */
    public void clearWindows() {
        mainWindow = null;
        secondaryWindow = null;
    }

    /**
     * Blocked by DYNAMIC_ROAD, PASSWAY_DEL, ROADYAW and MULTI_ROUTE in the slot, or by
     * isAnyWindowShowing. It is also blocked by either of the two secondaryWindow flags
     * hundredtwelvefmypuh and hundredtwelvepuaoz. Checks run in order and the first hit decides
     * which message is logged.
     */
    public boolean canShowRoadYawWindow() {
        if (isDynamicRoad()) {
            NavLogger.logError(TAG, "allowShowRoadYawWindow,false:isDynamicViewShow");
            return false;
        }

        if (isPasswayDialogShow()) {
            NavLogger.logError(TAG, "allowShowRoadYawWindow,false:isPasswayDialogShow");
            return false;
        }

        if (isRoadYawShow()) {
            NavLogger.logError(TAG, "allowShowMJO,false:isRoadYawViewShow");
            return false;
        }

        if (isAnyWindowShowing()) {
            NavLogger.logError(TAG, "allowShowRoadYawWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        if (isMultiRouteShow()) {
            NavLogger.logError(TAG, "allowShowRoadYawWindow,false:isMultiRouteShow");
            return false;
        }
        // The null test comes first so the contract call is made only on a set reference.
        if (secondaryWindow != null && secondaryWindow.hundredtwelvefmypuh()) {
            NavLogger.logError(TAG, "allowShowMJO,false:isShowingManualEventVoteBottomView");
            return false;
        }
        if (secondaryWindow != null && secondaryWindow.hundredtwelvepuaoz()) {
            NavLogger.logError(TAG, "allowShowBigview,false:isEventVoteDetailDialogShow");
            return false;
        }



        return true;
    }

    /**
     * Uses only three of the full check's tests. A ROADYAW or MULTI_ROUTE slot and the two
     * secondaryWindow flags do not block here.
     */
    public boolean canShowRoadYawWindowLite() {
        if (isDynamicRoad()) {
            NavLogger.logError(TAG, "allowShowRoadYawWindow,false:isDynamicViewShow");
            return false;
        }

        if (isPasswayDialogShow()) {
            NavLogger.logError(TAG, "allowShowRoadYawWindow,false:isPasswayDialogShow");
            return false;
        }

        if (isAnyWindowShowing()) {
            NavLogger.logError(TAG, "allowShowRoadYawWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        return true;
    }

    /**
     * The secondaryWindow call hundredtwelvelqnybivr runs only while hundredtwelveecxzidadq
     * reports true. The mainWindow call runs whenever the reference is set. innerWindow is not
     * reset, so the slot still needs setInnerWindowDismiss.
     */
    public void dismissAll() {
        if (secondaryWindow != null && secondaryWindow.hundredtwelveecxzidadq()) {
            secondaryWindow.hundredtwelvelqnybivr();
        }

        if (mainWindow != null) {
            mainWindow.hundredtwelveyklbb();
        }
    }

    public void dismissSecondaryWindow() {
        if (secondaryWindow != null) {
            secondaryWindow.hundredtwelvefnfmpxi();
        }
    }

    /**
     * mainWindow is tested first and short-circuits, so secondaryWindow is queried only when the
     * main check fails. Each true result is logged at info level, on top of the caller's own error
     * log.
     */
    public boolean isAnyWindowShowing() {
        if (mainWindow != null && mainWindow.hundredtwelvetfgizqxa()) {
            NavLogger.logInfo(TAG, "isWindowShowing is true");
            return true;
        }
        if (secondaryWindow != null && secondaryWindow.hundredtwelveecxzidadq()) {
            NavLogger.logInfo(TAG, "isOneKeyReportWindowShowing is true");
            return true;
        }
        return false;
    }

    /**
     * Uses hundredtwelveulfstd, unlike hasMainWindow, which uses hundredtwelvertjvzowh; both
     * return false while mainWindow is null.
     */
    public boolean isMainWindowVisible() {
        return mainWindow != null && mainWindow.hundredtwelveulfstd();
    }

    public boolean hasMainWindow() {
        return mainWindow != null && mainWindow.hundredtwelvertjvzowh();
    }

    public void setMainWindow(DiDiNavigationContract.hundredtwelveceqkykksf_2.hundredtwelvefsguq mainWindow) {
        this.mainWindow = mainWindow;
    }

    public void setSecondaryWindow(DiDiNavigationContract.hundredtwelveceqkykksf_2.hundredtwelvegpgggbz_2 secondaryWindow) {
        this.secondaryWindow = secondaryWindow;
    }

    /**
     * Any non-zero slot blocks here, including values without a label, such as EVENT_VOTE (100),
     * which logs as "null".
     */
    public boolean canShowMissionWindow() {
        if (innerWindow != 0) {
            NavLogger.logError(TAG, "allowShowMissionWindow,false:innerWindow:" + innerWindowName());
            return false;
        }

        if (isAnyWindowShowing()) {
            NavLogger.logError(TAG, "allowShowMissionWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        return true;
    }

    /**
     * The same chain as canShowNavEnd: a free slot, then isAnyWindowShowing, then both
     * secondaryWindow flags.
     */
    public boolean canShowBigView() {
        if (innerWindow != 0) {
            NavLogger.logError(TAG, "allowShowBigview,false:innerWindow:" + innerWindowName());
            return false;
        }

        if (isAnyWindowShowing()) {
            NavLogger.logError(TAG, "allowShowBigview,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        if (secondaryWindow != null && secondaryWindow.hundredtwelvefmypuh()) {
            NavLogger.logError(TAG, "allowShowBigview,false:isShowingManualEventVoteBottomView");
            return false;
        }
        if (secondaryWindow != null && secondaryWindow.hundredtwelvepuaoz()) {
            NavLogger.logError(TAG, "allowShowBigview,false:isEventVoteDetailDialogShow");
            return false;
        }

        return true;
    }

    public boolean canShowNavEnd() {
        if (innerWindow != 0) {
            NavLogger.logError(TAG, "allowShowNavEnd,false:innerWindow:" + innerWindowName());
            return false;
        }
        if (isAnyWindowShowing()) {
            NavLogger.logError(TAG, "allowShowNavEnd,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        if (secondaryWindow != null && secondaryWindow.hundredtwelvefmypuh()) {
            NavLogger.logError(TAG, "allowShowNavEnd,false:isShowingManualEventVoteBottomView");
            return false;
        }
        if (secondaryWindow != null && secondaryWindow.hundredtwelvepuaoz()) {
            NavLogger.logError(TAG, "allowShowNavEnd,false:isEventVoteDetailDialogShow");
            return false;
        }

        return true;
    }

    /**
     * Unlike the road-yaw check, a PASSWAY_DEL slot and the hundredtwelvepuaoz flag do not block
     * here.
     */
    public boolean canShowMJO() {

        if (isDynamicRoad()) {
            NavLogger.logError(TAG, "allowShowMJO,false:isDynamicViewShow");
            return false;
        }

        if (isRoadYawShow()) {
            NavLogger.logError(TAG, "allowShowMJO,false:isRoadYawViewShow");
            return false;
        }

        if (isAnyWindowShowing()) {
            NavLogger.logError(TAG, "allowShowMJO,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        if (isMultiRouteShow()) {
            NavLogger.logError(TAG, "allowShowMJO,false:isMultiRouteShow");
            return false;
        }

        if (secondaryWindow != null && secondaryWindow.hundredtwelvefmypuh()) {
            NavLogger.logError(TAG, "allowShowMJO,false:isShowingManualEventVoteBottomView");
            return false;
        }
        return true;
    }

    /**
     * autoScene only appears in the log message; the result depends only on whether DYNAMIC_ROAD
     * holds the slot.
     */
    public boolean canShowEventReportWindow(boolean autoScene) {

        if (isDynamicRoad()) {
            NavLogger.logError(TAG, "allowShowEventReportWindow, false, isDynamicViewShow, isAuto:" + autoScene);
            return false;
        }

        return true;
    }

    /**
     * Returns false only while DYNAMIC_ROAD holds the slot; every other slot value, including
     * NULL, gives true.
     */
    public boolean isEffectButtonNeeded() {

        if (isDynamicRoad()) {
            NavLogger.logError(TAG, "isNeedEffectButton,false:isDynamicViewShow");
            return false;
        }

        return true;
    }
}
