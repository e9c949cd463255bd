// Stand-in for the navigation SDK's car state holder (com.didi.hawiinav.core.engine.car.CarStateHolder).
package com.didi.hawiinav.core.engine.car;

public class CarStateHolder {
    public static class CarState {
    }
}
