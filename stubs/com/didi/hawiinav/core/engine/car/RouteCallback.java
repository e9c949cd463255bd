// Stand-in for the hawiinav navigation engine's route callback
// (com.didi.hawiinav.core.engine.car.RouteCallback): told when the engine takes a new route.
package com.didi.hawiinav.core.engine.car;

import navigation.guide.Route;

public interface RouteCallback {
    void onRouteUpdated(Route route);
}
