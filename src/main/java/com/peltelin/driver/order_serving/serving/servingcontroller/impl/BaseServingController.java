package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.statecontroller.StateManager;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.NormalWaitPassengerState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

/**
 * Drives one served order through its states on the serving page: 1 to the pick-up point, 2 waiting
 * for the passenger, 4 carrying the passenger; a state that is done moves the order to the next.
 */
public class BaseServingController implements IStateController {

    public final FragmentActivity mContext;
    public final StateManager controller;

    public BaseServingController(FragmentActivity context) {
        this.mContext = context;
        this.controller = new StateManager(this);
        registerStates();
    }

    public void registerStates() {
        controller.registerState(1, GetPassengerState.class);
        controller.registerState(2, NormalWaitPassengerState.class);
        controller.registerState(4, SendPassengerState.class);
    }

    /** Serves the order the intent names (params_oid), else the current one; nothing to serve ends the page. */
    public void startServing(Intent intent) {
        String oid = intent != null ? intent.getStringExtra("params_oid") : null;
        NOrderInfo order = oid != null ? OrderCache.getInstance().getOrder(oid) : null;
        if (order == null) {
            order = OrderCache.getInstance().getCurrentOrder();
        }
        if (order == null) {
            AppLog.getLogger().log("BaseServingController no order to serve");
            finishServing();
            return;
        }
        OrderCache.getInstance().setCurrentOrder(order);
        controller.changeState(order.mStatus, intent != null ? intent.getExtras() : null, null);
    }

    /** The driver's action in the current state (arrived, passenger on board). */
    public void handleInput(Bundle args) {
        IState state = controller.getCurrentState();
        if (state != null) {
            state.handleInput(args);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void processNext(Bundle data) {
        goNextState(data);
    }

    public void goNextState(Object result) {
        IState state = controller.getCurrentState();
        if (state == null) {
            return;
        }
        Bundle bundle = result instanceof Bundle ? (Bundle) result : null;
        switch (state.getStatus()) {
            case 1:
                controller.changeState(2, bundle, bundle);
                break;
            case 2:
                controller.changeState(4, bundle, bundle);
                break;
            default:
                finishServing();
                break;
        }
    }

    /** The serving page's slide (BaseViewController sends action_order_bottom_click) is the driver's input. */
    public final BroadcastReceiver bottomClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleInput(intent.getExtras());
        }
    };

    /** Hooks for a controller's own broadcasts; exitServing unregisters. */
    public void registerReceiver() {
        BroadcastUtil.registerReceiver(bottomClickReceiver, "action_order_bottom_click");
    }

    public void unregisterReceiver() {
        BroadcastUtil.unregisterReceiver(bottomClickReceiver);
    }

    /** The status-change broadcast's bundle: the current order's id (params_oid). */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        bundle.putString("params_oid", order != null ? order.mOrderId : null);
        return bundle;
    }

    public void exitServing() {
        unregisterReceiver();
        IState state = controller.getCurrentState();
        if (state != null) {
            state.onExit();
        }
        controller.reset();
        ServingUtil.stopDaemonIfIdle();
    }

    public void finishServing() {
        exitServing();
        mContext.finish();
    }
}
