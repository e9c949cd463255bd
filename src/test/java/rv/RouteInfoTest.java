package rv;

import static org.junit.Assert.assertSame;

import com.didi.common.map.model.LatLng;

import org.junit.Test;

import java.util.Arrays;

public class RouteInfoTest {

    @Test
    public void theRouteStartsAtItsFirstPointAndEndsAtItsLast() {
        LatLng start = new LatLng(39.90, 116.30);
        LatLng end = new LatLng(39.95, 116.40);
        RouteInfo route = new RouteInfo(Arrays.asList(start, new LatLng(39.92, 116.35), end));
        assertSame(start, route.getOriginPoint());
        assertSame(end, route.getDestinationPoint());
    }
}
