/*
 * Navigation state with id 3 that allows switching to POI select and voice assist but not to big
 * view, and needs no effect button. All window checks return false apart from the event report
 * window, which depends on the card flag; PoiSelectState and PoiAndAssistState give the same
 * answers.
 */
package state;

import base.AbstractNavState;

public class VoiceAssistState extends AbstractNavState {

    @Override
    public int getStateId() {
        return 3;
    }

    @Override
    public String getStateName() {
        return "VoiceAssistState";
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
        return false;
    }

    @Override
    public boolean allowChangeToBigView() {
        return false;
    }

    @Override
    public boolean allowShowEventReportWindow(boolean isCardShowing) {
        // True only when no card is showing.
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
