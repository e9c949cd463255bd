/*
 * Contract for one order-serving state, which is handed a controller, entered with a bundle, fed
 * input bundles and later exited.
 */
package com.peltelin.driver.order_serving.serving.statecontroller;

import android.os.Bundle;

import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

public interface IState {

    /**
     * 状态标识常量
     * @return
     */
    int getStatus();

    void setController(IStateController controller);

    void handleInput(Bundle args);

    /**
     * 退出该状态
     */
    void onExit();

    /**
     * 进入该状态
     * @param data
     */
    void onEnter(Bundle data);

}
