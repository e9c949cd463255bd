/*
 * Groups the route contracts: a requester that searches a route from start to end through
 * waypoints, a listener for route and step progress values, and a RouteView marker over ViewBase.
 */
package nav.route.view;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.navigation.hundredtwelvecovhsmf_2.hundredtwelvekahbzuery_2;
import com.didi.navi.outer.json.DriverRouteParamReq;

import driver.scene.ViewBase;

import java.util.List;

public interface RouteContracts {


    interface RouteRequester {
        void requestRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.hundredtwelvektvli_2> waypoints, hundredtwelvekahbzuery_2 callback);
    }

    interface RouteProgressListener {

        void onRouteProgress(int progress);

        void onStepProgress(int progress);
    }

    /**
     * Declares no members of its own; BaseRouteController binds its T to RouteProgressListener.
     */
    interface RouteView<T> extends ViewBase<T> {

    }
}
