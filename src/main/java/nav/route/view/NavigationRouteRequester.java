/*
 * Implements RouteContracts.RouteRequester on top of a NavigationAdapter. Each request passes
 * start, end, waypoints and the CALC_TYPE_DRAW_LINE scene to navAdapter.k, together with a search
 * callback. When a result arrives, the first route goes to the caller's callback along with the
 * wrapper's recommend info; otherwise the wrapper's error message is passed on instead.
 */
package nav.route.view;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.NavigationAdapter.SearchNavigationRouteScene;
import com.didi.nav.sdk.common.navigation.hundredtwelvecovhsmf_2.hundredtwelvekahbzuery_2;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

import navigation.MapProvider;
import navigation.NaviRoute;

public class NavigationRouteRequester implements RouteContracts.RouteRequester {

    public NavigationAdapter navAdapter;

    public NavigationRouteRequester(NavigationAdapter navAdapter) {
        this.navAdapter = navAdapter;
    }

    @Override
    public void requestRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.hundredtwelvektvli_2> waypoints, hundredtwelvekahbzuery_2 callback) {
        // onStart and onCancel are empty, so the caller's callback hears nothing on start or
        // cancel; only onResult reaches it.
        navAdapter.k(start, end, waypoints, SearchNavigationRouteScene.CALC_TYPE_DRAW_LINE, new MapProvider.RouteSearchCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                ArrayList<NaviRoute> routes = null;
                // Stays empty when the wrapper itself is null, so that case reports an empty
                // message.
                String errorMsg = "";
                if(searchRouteResultWrapper != null) {
                    routes = searchRouteResultWrapper.getRoutes();
                    errorMsg = searchRouteResultWrapper.getErrMessage();
                }
                // Only index 0 is checked and used. A list [null, r2] takes the error branch, and
                // [r1, r2] delivers r1 alone.
                if(routes == null || routes.size() <= 0  || routes.get(0) == null) {
                    callback.hundredtwelveceqkykksf(errorMsg);
                } else {
                    NaviRoute route = routes.get(0);
                    callback.hundredtwelvektvli(route, searchRouteResultWrapper.getRecommendInfo());
                }

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
