/*
 * Single-method callback interface that receives a CarStateHolder.CarState value.
 */
package app.navi2;

import com.didi.hawiinav.core.engine.car.CarStateHolder;

public interface CarStateListener {
    void onCarStateChanged(CarStateHolder.CarState carState);
}
