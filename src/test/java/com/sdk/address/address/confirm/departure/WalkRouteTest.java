package com.sdk.address.address.confirm.departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.MapView;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalkRouteTest {

    @Test
    public void theWalkLineFollowsTheStartOnlyWhenItMovesMoreThanFivePixels() {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        LatLng start = new LatLng(39.9000, 116.3000);
        LatLng end = new LatLng(39.9010, 116.3010);
        mapView.getMap().moveCamera(new CameraPosition(start, 18));
        WalkRoute route = new WalkRoute(mapView, "1");

        route.updateRoute(start, end);
        assertEquals(1, mapView.getMap().getLines().size());
        assertTrue(route.routeLine.options.dotted);

        LatLng nudge = new LatLng(39.900001, 116.300001);
        route.onStartPointMoved(nudge);
        assertSame(start, route.startPoint);

        LatLng walked = new LatLng(39.9003, 116.3003);
        route.onStartPointMoved(walked);
        assertSame(walked, route.startPoint);
        assertEquals(walked, route.routeLine.getPoints().get(0));
        assertEquals(end, route.routeLine.getPoints().get(1));

        route.destroy();
        assertEquals(0, mapView.getMap().getLines().size());
        assertNull(route.routeLine);
    }
}
