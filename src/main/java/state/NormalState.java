/*
 * Navigation state with id 0 that permits every state change, the effect button and every window;
 * only route status depends on a condition.
 */
package state;

import base.AbstractNavState;

public class NormalState extends AbstractNavState {

	@Override
	public int getStateId() {
		return 0;
	}

	@Override
	public String getStateName() {
		return "NormalState";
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
		// The card flag is ignored, so the answer is true either way.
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
		// Hidden only while the inherited isRouteStatusHidden flag is set.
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
