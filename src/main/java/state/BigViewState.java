/*
 * Navigation state with id 1 that allows switching to voice assist and to big view, refuses POI
 * select and needs no effect button. Every window check returns false except the event report
 * window, which follows the card flag.
 */
package state;

import base.AbstractNavState;

public class BigViewState extends AbstractNavState {

    @Override
    public int getStateId() {
        return 1;
    }

    @Override
    public String getStateName() {
        return "BigViewState";
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        return false;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        return true;
    }

    @Override
    public boolean isNeedEffectButton() {
        return false;
    }

    @Override
    public boolean allowChangeToBigView() {
        return true;
    }

    @Override
    public boolean allowShowEventReportWindow(boolean isCardShowing) {
        // Shown only while no card is up, so a showing card gives false.
        return !isCardShowing;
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
        return false;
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
