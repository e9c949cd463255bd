// Stand-in for the navigation SDK's route search result (com.didi.navi.outer.navigation.SearchRouteResultWrapper).
package com.didi.navi.outer.navigation;

import java.util.ArrayList;
import java.util.List;

public class SearchRouteResultWrapper {
    private final ArrayList<Object> routes = new ArrayList<>();
    private String errMessage;
    private String recommendInfo;

    public SearchRouteResultWrapper(List<?> routes, String errMessage) {
        if (routes != null) {
            this.routes.addAll(routes);
        }
        this.errMessage = errMessage;
    }

    /** The routes found, of the SDK's route type the caller asked for. */
    @SuppressWarnings({"rawtypes"})
    public ArrayList getRoutes() {
        return routes;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(String recommendInfo) {
        this.recommendInfo = recommendInfo;
    }
}
