package com.peltelin.driver.order_serving.serving.servingcontroller;

import android.content.Context;
import android.os.Bundle;

/** What a serving state asks of the controller that hosts it. */
public interface IStateController {

    Context getContext();

    /** The current state is done: move the order on to its next state. */
    void processNext(Bundle data);
}
