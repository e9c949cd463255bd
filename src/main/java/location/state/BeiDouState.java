/*
 * Shows the BeiDou vehicle style when the switch logic selects that state. It notifies the
 * listener, applies the same speed, route and bar visibility as the normal state, and turns
 * text-to-speech off.
 */
package location.state;

import flag.NaviFlag;

/**
 *
 * 北斗定位时（普通）
 */
public class BeiDouState extends SwitchState {
    public BeiDouState(LocationSwitchState locationSwitchState) {
        super(locationSwitchState);
    }


    @Override
    public void enter() {
        if (locationSwitchState.getListener() != null) {
            locationSwitchState.getListener().setVehicleStyle(LocationSwitchState.VEHICLE_STYLE_NORMAL_BEIDOU);//北斗定位
        }
        if (checkNaviFlag()) {
            locationSwitchState.getNaviView().setSpeedVisible(true);
        }
        locationSwitchState.getNaviView().isRouteShown(1);
        // Shown for flag 1 or 3, or when no flag is set, as decided by
        // checkNaviFlag().
        locationSwitchState.getNaviView().setNaviBarVisible(checkNaviFlag());
        locationSwitchState.getNaviEngine().setTtsEnabled(false);
    }

    /**
     * True when the engine has no flag or its flag is 1 or 3; a null flag short-circuits before
     * any getFlag() call.
     */
    public boolean checkNaviFlag() {
        NaviFlag naviFlag = locationSwitchState.getNaviFlag();
        return naviFlag == null || (1 == locationSwitchState.getNaviFlag().getFlag() || 3 == locationSwitchState.getNaviFlag().getFlag());
    }
}
