/*
 * Navigation state with id 6 whose answers match NormalState: every change, the effect button and
 * every window are allowed, with route status the only conditional one.
 */
package state;

import base.AbstractNavState;

public class NavEndState extends AbstractNavState {

    @Override
    public int getStateId() {
        return 6;
    }

    @Override
    public String getStateName() {
        return "NavEndState";
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        return true;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        return true;
    }

    @Override
    public boolean isNeedEffectButton() {
        return true;
    }

    @Override
    public boolean allowChangeToBigView() {
        return true;
    }

    @Override
    public boolean allowShowEventReportWindow(boolean isCardShowing) {
        // Allowed whether or not a card is showing; the argument is ignored.
        return true;
    }

    @Override
    public boolean allowShowNavWindow() {
        return true;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        return true;
    }

    @Override
    public boolean allowShowRouteOverview() {
        return true;
    }

    @Override
    public boolean allowShowRouteStatus() {
        // Follows the inherited isRouteStatusHidden flag, so hiding route status takes effect in
        // this state.
        return !isRouteStatusHidden();
    }

    @Override
    public boolean allowShowMissionWindow() {
        return true;
    }

    @Override
    public boolean allowShowYawWindow() {
        return true;
    }
}
