package state;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StateManagerTest {

    @Test
    public void reportsCurrentStateThenModesFromTheDispatcher() {
        List<int[]> calls = new ArrayList<>();
        StateManager manager = new StateManager((state, mode) -> calls.add(new int[]{state, mode}));
        // no serving order, no order page, offline
        assertEquals(StateManager.StateCallback.State2.END_OFF, calls.get(0)[0]);
        assertEquals(-1, calls.get(0)[1]);

        List<Integer> heard = new ArrayList<>();
        manager.addListener(heard::add);
        manager.dispatcher.dispatch(2);
        assertEquals(2, calls.get(calls.size() - 1)[1]);
        assertEquals(StateManager.StateCallback.State2.END_OFF, calls.get(calls.size() - 1)[0]);
        assertEquals(Integer.valueOf(2), heard.get(0));

        manager.onStartOff(true, null);
        assertEquals(StateManager.StateCallback.State2.START_OFF, manager.getState());
    }

    @Test
    public void nullCallbackDisablesTheManager() {
        StateManager manager = new StateManager(null);
        manager.addListener(mode -> { });
        assertEquals(null, manager.dispatcher);
        assertEquals(-1, manager.mode);
    }
}
