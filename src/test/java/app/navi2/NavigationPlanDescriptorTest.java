package app.navi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import navigation.guide.PassPoint;
import navigation.guide.Route;

@RunWith(RobolectricTestRunner.class)
public class NavigationPlanDescriptorTest {

    private static PassPoint pass(int pointIndex, int coorIndex, String name) {
        PassPoint p = new PassPoint();
        p.pointIndex = pointIndex;
        p.coorIndex = coorIndex;
        p.name = name;
        return p;
    }

    @Test
    public void wayPointsComeFromPassPointsOnTheRouteLine() {
        Route route = new Route(12, 3000);
        route.points.addAll(Arrays.asList(new LatLng(39.90, 116.40), new LatLng(39.91, 116.41), new LatLng(39.92, 116.42)));
        // the second pass point lies past the route line and is dropped
        route.addPassPoints(Arrays.asList(pass(0, 1, "A"), pass(1, 7, "B")));
        NavigationPlanDescriptor descriptor = new NavigationPlanDescriptor(route);

        List<NavigationNodeDescriptor> wayPoints = descriptor.getWayPoints();
        assertEquals(1, wayPoints.size());
        assertEquals(new LatLng(39.91, 116.41), wayPoints.get(0).targetPoint);
        assertEquals("A", wayPoints.get(0).poiName);
        assertFalse(wayPoints.get(0).hasArrived);
        assertEquals(3000, descriptor.getDistance());
        assertEquals(12, descriptor.getTime());
        assertEquals(-1, new NavigationPlanDescriptor(null).getCurrentIndex());
    }
}
