/*
 * Navigation state with id 2 that refuses every state change and the effect button and hides every
 * window, with route status as the one exception.
 */
package state;

import base.AbstractNavState;

public class MjoState extends AbstractNavState {

    @Override
    public int getStateId() {
        return 2;
    }

    @Override
    public String getStateName() {
        return "MJOState";
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        return false;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        return false;
    }

    @Override
    public boolean isNeedEffectButton() {
        return false;
    }

    @Override
    public boolean allowChangeToBigView() {
        return false;
    }

    @Override
    public boolean allowShowEventReportWindow(boolean isCardShowing) {
        // False even when no card is showing.
        return false;
    }

    @Override
    public boolean allowShowNavWindow() {
        return false;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        return false;
    }

    @Override
    public boolean allowShowRouteOverview() {
        return false;
    }

    @Override
    public boolean allowShowRouteStatus() {
        // Always true; the inherited isRouteStatusHidden flag is not consulted here, unlike in
        // NormalState and NavEndState.
        return true;
    }

    @Override
    public boolean allowShowMissionWindow() {
        return false;
    }

    @Override
    public boolean allowShowYawWindow() {
        return false;
    }
}
