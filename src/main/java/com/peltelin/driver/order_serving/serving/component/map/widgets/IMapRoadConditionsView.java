package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;

/** The traffic bar beside the serving map: shown, hidden, sized, and the car's progress on it. */
public interface IMapRoadConditionsView {
    void destroy();

    int getActuallyHeight();

    Context getAppContext();

    void hide();

    boolean isShowing();

    void setCarPercent(float f);

    void show();

    void setViewHeight(int layoutHeight);

    void resetCarPercent();

    void setGrayMode(boolean gray);
}
