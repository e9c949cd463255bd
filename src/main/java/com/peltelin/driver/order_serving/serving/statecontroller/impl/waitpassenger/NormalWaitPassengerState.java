/*
 * Concrete wait-for-passenger state that keeps all base behaviour and only logs after the base
 * onEnter and onExit, even when the base enter skipped setup.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.os.Bundle;

import com.didi.sdk.business.api.AppLog;

public class NormalWaitPassengerState extends BaseWaitPassengerState {

    @Override
    public void onExit() {
        super.onExit();
        AppLog.l().f("NormalWaitPassengerState exit");
    }

    @Override
    public void onEnter(Bundle data) {
        super.onEnter(data);
        AppLog.l().f("NormalWaitPassengerState enter");
    }

}
