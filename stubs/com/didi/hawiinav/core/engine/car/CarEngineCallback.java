// Stand-in for the navigation/map SDK type com.didi.hawiinav.core.engine.car.CarEngineCallback (outside code, not served).
package com.didi.hawiinav.core.engine.car;

public class CarEngineCallback {
}
