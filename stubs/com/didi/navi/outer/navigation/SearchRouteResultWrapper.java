// Stand-in for the navigation SDK's route search result (com.didi.navi.outer.navigation.SearchRouteResultWrapper).
package com.didi.navi.outer.navigation;

import java.util.ArrayList;
import java.util.List;

public class SearchRouteResultWrapper {
    private final List<Object> routes = new ArrayList<>();
    private String errMessage;

    public SearchRouteResultWrapper(List<?> routes, String errMessage) {
        if (routes != null) {
            this.routes.addAll(routes);
        }
        this.errMessage = errMessage;
    }

    public List<Object> getRoutes() {
        return routes;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
