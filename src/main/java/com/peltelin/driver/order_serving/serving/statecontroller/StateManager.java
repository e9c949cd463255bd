/*
 * Maps integer status codes to state classes and switches the active state by building a fresh
 * instance of the registered class. A switch exits the old state, gives the shared controller to
 * the new one and enters it. It then pushes the cached current order to the location report
 * service and sends a local broadcast carrying the caller's bundle. A status must be registered
 * before changeState can reach it, and reset clears the controller, the current state and the
 * registry together.
 */
package com.peltelin.driver.order_serving.serving.statecontroller;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

import java.util.concurrent.ConcurrentHashMap;

public class StateManager {

    public IState currentState;

    public IStateController controller;

    /**
     * Putting the same status twice replaces the earlier class.
     */
    public final ConcurrentHashMap<Integer, Class<? extends IState>> stateClasses = new ConcurrentHashMap<>();

    public StateManager(IStateController controller) {
        this.controller = controller;
    }

    public void registerState(int status, Class<? extends IState> stateClass) {
        stateClasses.put(status, stateClass);
    }

    /**
     * Returns the new state, or null when no class is registered for status or reflection fails;
     * in both null cases currentState is unchanged and nothing is broadcast.
     */
    public IState changeState(int status, Bundle data, Bundle broadcastBundle) {
        Class<? extends IState> stateClass = stateClasses.get(status);
        if (stateClass == null) {
            return null;
        }
        try {
            // Needs an accessible no-arg constructor; a new instance is made on every switch, even
            // to the same status, so per-instance fields such as BaseState's processed flag start
            // over.
            IState state = stateClass.newInstance();

            if(null != currentState) {
                currentState.onExit();
                AppLog.getLogger().log("mCurrentState status is " + currentState.getStatus() + ", will go to status = " + status);
            } else {
                AppLog.getLogger().log("will go to status = " + status);
            }

            // Assigned before onEnter runs, so getCurrentState already returns the new state
            // during onEnter.
            currentState = state;
            state.setController(controller);
            state.onEnter(data);

            // The location service is updated only when an order is cached; the broadcast below is
            // sent either way.
            NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
            if (null != currentOrder) {
                LocationReportBusinessService.getInstance().updateOrder(FilterOrder.fromOrder(currentOrder));
            }
            Intent actionIntent = new Intent("action_order_status_changed");
            actionIntent.putExtra("parameter_status_changed_bundle", broadcastBundle);
            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(actionIntent);

            return state;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    public IState getCurrentState() {
        return currentState;
    }

    /**
     * Afterwards changeState returns null for every status until classes are registered again, and
     * states created after that get a null controller.
     */
    public void reset(){
        currentState = null;
        controller = null;
        stateClasses.clear();
    }
}
