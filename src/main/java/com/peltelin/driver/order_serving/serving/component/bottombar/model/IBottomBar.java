package com.peltelin.driver.order_serving.serving.component.bottombar.model;

import android.os.Bundle;

/** Told when the driver slid the bottom bar's button to its end. */
public interface IBottomBar {
    void onSlideFull(Bundle dataBundle);
}
