/*
 * Supplies a base navigation state whose permission checks all answer false, so a concrete state
 * overrides only the checks it allows and must supply its own id and name.
 */
package base;

public abstract class AbstractNavState implements NavState {

    /**
     * Written through setLandscape, which the manager calls on every state so all of them keep the
     * same value.
     */
    public boolean landscape;

    @Override
    public boolean allowShowEventReportWindow(boolean isAuto) {
        return false;
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        return false;
    }

    @Override
    public boolean allowShowRoadyawWindow() {
        return false;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * Should match this state's index in the manager's state array, because changeState indexes by
     * id and the is...State tests compare ids.
     */
    abstract public int getStateId();

    public boolean isLandscape() {
        return landscape;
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
    public boolean allowShowMissionWindow() {
        return false;
    }

    @Override
    public boolean allowShowYawWindow() {
        return false;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        return false;
    }

    @Override
    public boolean allowChangeToMJO() {
        return false;
    }

    public abstract String getStateName();

    @Override
    public boolean allowChangeToNavEnd() {
        return false;
    }

    /**
     * Nothing here assigns it, so it stays false unless a subclass or other code sets it.
     */
    public boolean routeStatusHidden;

    public boolean isRouteStatusHidden() {
        return routeStatusHidden;
    }

    public boolean allowShowNavWindow() {
        return false;
    }

    public boolean allowShowRouteOverview() {
        return false;
    }

    public boolean allowShowRouteStatus() {
        return false;
    }
}
