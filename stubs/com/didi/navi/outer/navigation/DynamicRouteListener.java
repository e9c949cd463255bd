// Stand-in for the navigation SDK's dynamic route listener (com.didi.navi.outer.navigation.DynamicRouteListener).
package com.didi.navi.outer.navigation;

public interface DynamicRouteListener {
    class RouteSimpleInfo {
        public long eta;
        public long eda;
    }
}
