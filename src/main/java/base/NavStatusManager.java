/*
 * Tracks which navigation state is active and answers each permission check by delegating it to
 * that state and logging the result. One instance of each state is built up front, and changeState
 * swaps the current one by id. setLandscape writes the orientation into every state, so the value
 * holds across a switch. release empties the state table, so it must come after any call that uses
 * the table.
 */
package base;

import app.navi3.NaviLogger;
import state.BigViewState;
import state.MjoState;
import state.NavEndState;
import state.NormalState;
import state.PoiAndAssistState;
import state.PoiSelectState;
import state.VoiceAssistState;

import java.util.Arrays;

public class NavStatusManager implements NavState {

    public final static String TAG = "NavStatusManager";

    /**
     * Order must follow the NavState ids, because changeState uses the id directly as the index:
     * id 2 selects the MjoState entry.
     */
    public AbstractNavState[] states = {
        new NormalState(),
        new BigViewState(),
        new MjoState(),
        new VoiceAssistState(),
        new PoiSelectState(),
        new PoiAndAssistState(),
        new NavEndState()
    };

    /**
     * Starts at the first entry, so a new manager is in the NormalState instance until changeState
     * is called.
     */
    public AbstractNavState currentState = states[0];

    public NavStatusManager() {
    }

    public boolean isNormalState() {
        return currentState.getStateId() == STATE_NORMAL;
    }

    public boolean isBigViewState() {
        return currentState.getStateId() == STATE_BIGVIEW;
    }

    public boolean isMjoState() {
        return currentState.getStateId() == STATE_MJO;
    }

    public boolean isAssistState() {
        // The combined POI-and-assist state also counts as assist, so ids 3 and 5 both return
        // true.
        return currentState.getStateId() == STATE_VOICE_ASSIST || currentState.getStateId() == STATE_POI_SELECT_AND_ASSIST;
    }

    public boolean isPoiSelectState() {
        return currentState.getStateId() == STATE_POI_SELECT || currentState.getStateId() == STATE_POI_SELECT_AND_ASSIST;
    }

    public boolean isNavEndState() {
        return currentState.getStateId() == STATE_NAV_END;
    }

    @Override
    public boolean allowShowEventReportWindow(boolean isAuto) {
        // isAuto is passed through unchanged, and the current state alone decides the result.
        boolean result = currentState.allowShowEventReportWindow(isAuto);
        NaviLogger.logInfo(TAG, "allowShowEventReportWindow isAuto(" + isAuto + ")"+ ", " + getState(result));
        return result;
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        boolean result = currentState.allowChangeToPoiSelect();
        NaviLogger.logInfo(TAG, "allowChangeToPoiSelect, " + getState(result));
        return result;
    }

    @Override
    public boolean allowShowRoadyawWindow() {
        boolean result = currentState.allowShowRoadyawWindow();
        NaviLogger.logInfo(TAG, "allowShowRoadyawWindow, " + getState(result));
        return result;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        boolean result = currentState.allowChangeToVoiceAssist();
        NaviLogger.logInfo(TAG, "allowChangeToVoiceAssist, " + getState(result));
        return result;
    }

    public void release(){
        // Clears each slot before dropping the array; after this, changeState and setLandscape can
        // no longer be used, although currentState still answers permission checks.
        Arrays.fill(states, null);
        states = null;
    }

    @Override
    public boolean isNeedEffectButton() {
        boolean result = currentState.isNeedEffectButton();
        NaviLogger.logInfo(TAG, "isNeedEffectButton, " + getState(result));
        return result;
    }

    @Override
    public boolean allowChangeToBigView() {
        boolean result = currentState.allowChangeToBigView();
        NaviLogger.logInfo(TAG, "allowChangeToBigView, " + getState(result));
        return result;
    }

    /**
     * 切换状态
     */
    public void changeState(int state, String caller){
        // Reads the old name before the swap so the log can show both ends of the change.
        final String lastState = currentState.getStateName();
        // No permission check is made here, and state must be 0 to 6 or the array access throws
        // ArrayIndexOutOfBoundsException.
        currentState = states[state];
        NaviLogger.logInfo(TAG, "changeState, from " + lastState + " to " + currentState.getStateName() + ", source:" + caller);
    }

    @Override
    public boolean allowShowMissionWindow() {
        boolean result = currentState.allowShowMissionWindow();
        NaviLogger.logInfo(TAG, "allowShowMissionWindow, " + getState(result));
        return result;
    }

    @Override
    public boolean allowShowYawWindow() {
        boolean result = currentState.allowShowYawWindow();
        NaviLogger.logInfo(TAG, "allowShowYawWindow, " + getState(result));
        return result;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        boolean result = currentState.allowShowDynamicWindow();
        NaviLogger.logInfo(TAG, "allowShowDynamicWindow, " + getState(result));
        return result;
    }

    public String getStateName() {
        return currentState.getStateName();
    }

    public void setLandscape(boolean landscape) {
        // Read before the loop so the log shows the value before and after, as seen from the
        // current state.
        boolean before = currentState.isLandscape();
        // Every state gets the flag, not only the current one, so a later changeState lands in a
        // state with the same orientation.
        for (AbstractNavState state : states) {
            state.setLandscape(landscape);
        }
        NaviLogger.logInfo(TAG, "setLandscape, befor:" + before + ", after:" + currentState.isLandscape());

    }

    @Override
    public boolean allowChangeToNavEnd() {
        boolean result = currentState.allowChangeToNavEnd();
        NaviLogger.logInfo(TAG, "allowChangeToNavEnd, " + getState(result));
        return result;
    }

    @Override
    public boolean allowChangeToMJO() {
        boolean result = currentState.allowChangeToMJO();
        NaviLogger.logInfo(TAG, "allowChangeToMJO, " + getState(result));
        return result;
    }

    public final String getState(boolean result){
        // Builds the log suffix: if getStateName returns Normal and result is true, this gives
        // "Normal, allow:true".
        return currentState.getStateName() + ", allow:" + result;
    }
}
