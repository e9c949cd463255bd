package nav.route.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.hundredtwelvecovhsmf_2.hundredtwelvekahbzuery_2;
import com.didi.navi.outer.json.DriverRouteParamReq;

import org.junit.Test;

import java.util.Collections;

import navigation.NaviRoute;

public class NavigationRouteRequesterTest {

    private final Object[] result = new Object[2];
    private final hundredtwelvekahbzuery_2 callback = new hundredtwelvekahbzuery_2() {
        @Override
        public void hundredtwelveceqkykksf(String errorMsg) {
            result[0] = errorMsg;
        }

        @Override
        public void hundredtwelvektvli(NaviRoute route, String recommendInfo) {
            result[1] = route;
        }
    };

    @Test
    public void firstRouteGoesOverThePassPoint() {
        NavigationRouteRequester requester = new NavigationRouteRequester(new NavigationAdapter());
        requester.requestRoute(new NaviPoi(new LatLng(39.90, 116.40)), new NaviPoi(new LatLng(39.92, 116.40)),
                Collections.singletonList(new DriverRouteParamReq.hundredtwelvektvli_2(new LatLng(39.91, 116.41))),
                callback);
        assertNull(result[0]);
        NavigationAdapter.PlannedRoute route = (NavigationAdapter.PlannedRoute) result[1];
        assertEquals(3, route.points.size());
        assertTrue(route.distance > 2224 && route.distance < 3000);
    }

    @Test
    public void missingEndPointFailsWithTheSearchMessage() {
        new NavigationRouteRequester(new NavigationAdapter())
                .requestRoute(new NaviPoi(new LatLng(39.90, 116.40)), null, null, callback);
        assertEquals("start or end point missing", result[0]);
        assertNull(result[1]);
    }
}
