package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLog;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

/**
 * Shared base for order states. It holds the controller passed to setController and a one-shot
 * guard around forwarding to the controller's processNext. It also has helpers that compare and
 * write order status in OrderCache, and loading show/hide calls that also broadcast the loading
 * flag.
 */
public abstract class BaseState implements IState{

    public final String tag = getClass().getSimpleName();

    /**
     * Set by the first processNext call, so each instance forwards to the controller at most once.
     */
    public boolean processed;
    public IStateController controller;

    @Override
    public void setController(IStateController controller) {
        this.controller = controller;
    }

    /**
     * When the cached order is missing or below status, writes status and returns true only if
     * requestOid differs from currentOid. Otherwise it returns true without writing. Example:
     * cached status 1, target 2, equal ids gives a write and false.
     */
    public boolean checkAndUpdateOrder(String requestOid, String currentOid, int status) {
        if (!isOrderAtStatus(requestOid, status)) {
            OrderCache.getInstance().setOrderStatus(requestOid, status);
            // 如果oid非法或者不是当前订单，不再进行状态变更
            return !requestOid.equals(currentOid);
        }
        return true;
    }

    /**
     * Counts a later status as reached, since it compares with >=; an order missing from the cache
     * gives false.
     */
    public boolean isOrderAtStatus(String oid, int status) {
        CommonNOrderInfo order = OrderCache.getInstance().getOrder(oid);
        return order != null && order.mStatus >= status;
    }

    /**
     * Returns false on the first call and sets the flag; every later call returns true.
     */
    public boolean checkProcessed() {
        if (!processed) {
            processed = true;
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onExit() {
        AppLog.getLogger().d(tag, " exit");
    }

    @Override
    public void onEnter(Bundle data) {
        AppLog.getLogger().d(tag, " enter");
    }

    /**
     * The tag parameter shadows the field: it labels the log text, while the debug log's category
     * stays the class-name field. With a null controller the flag is still set, so a later call
     * will not forward either.
     */
    public void processNext(Bundle data, String tag){
        if (checkProcessed()){
            return;
        }
        AppLog.getLogger().d(this.tag, tag + " processNext");
        AppLog.getLogger().log(tag + " processNext");
        if (controller != null) {
            controller.processNext(data);
        }
    }

    /**
     * Reads controller's context directly, so controller must be set; this sends true under the
     * loading extra and hideLoading sends false.
     */
    public void showLoading(){
        ServingUtil.showLoading(controller.getContext());
        Intent actionIntent = new Intent("action_order_state_loading");
        actionIntent.putExtra("parameter_order_state_loading_bundle", true);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(actionIntent);
    }

    public void hideLoading(){
        ServingUtil.dismissDialog();
        Intent actionIntent = new Intent("action_order_state_loading");
        actionIntent.putExtra("parameter_order_state_loading_bundle", false);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(actionIntent);
    }
}
