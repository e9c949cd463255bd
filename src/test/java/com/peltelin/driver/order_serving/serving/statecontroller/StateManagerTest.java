package com.peltelin.driver.order_serving.serving.statecontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StateManagerTest {

    private final IStateController controller = new IStateController() {
        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void processNext(Bundle data) {
        }
    };

    @Test
    public void changingStateEntersItAndBroadcastsTheChange() {
        final ArrayList<Intent> changes = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changes.add(intent);
            }
        }, new IntentFilter("action_order_status_changed"));
        StateManager manager = new StateManager(controller);
        manager.registerState(4, SendPassengerState.class);

        IState state = manager.changeState(4, null, new Bundle());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertSame(state, manager.getCurrentState());
        assertEquals(4, state.getStatus());
        assertEquals(1, changes.size());
    }

    @Test
    public void unregisteredStatusKeepsTheCurrentState() {
        StateManager manager = new StateManager(controller);
        manager.registerState(4, SendPassengerState.class);
        IState state = manager.changeState(4, null, null);

        assertNull(manager.changeState(2, null, null));
        assertSame(state, manager.getCurrentState());
    }
}
