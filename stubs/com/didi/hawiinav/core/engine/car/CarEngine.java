// Stand-in for the navigation/map SDK type com.didi.hawiinav.core.engine.car.CarEngine (outside code, not served).
package com.didi.hawiinav.core.engine.car;

public class CarEngine {
}
