/*
 * Status-4 order state that adds log lines around the base enter and exit and ignores all input,
 * so it never calls processNext.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.os.Bundle;

import com.didi.sdk.business.api.AppLog;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

public class SendPassengerState extends BaseState {

    @Override
    public void setController(IStateController controller) {
        super.setController(controller);
    }

    @Override
    public int getStatus() {
        return 4;
    }

    /**
     * Empty, so input bundles sent in this state have no effect.
     */
    @Override
    public void handleInput(Bundle data) {

    }

    /**
     * Logs before delegating to the base class, the reverse of GetPassengerState's order.
     */
    @Override
    public void onExit() {
        AppLog.getLogger().log("SendPassengerState exit");
        super.onExit();
    }

    @Override
    public void onEnter(Bundle data) {
        AppLog.getLogger().log("SendPassengerState enter");
        super.onEnter(data);
    }
}
