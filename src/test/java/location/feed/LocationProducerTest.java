package location.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.hawiinav.location.LocationListener;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import navigation.guide.Route;
import positioning.Location;

@RunWith(RobolectricTestRunner.class)
public class LocationProducerTest {

    static class Source implements LocationSource {
        final List<LocationListener> listeners = new ArrayList<>();
        Location latest;

        public void addListener(LocationListener l) { listeners.add(l); }
        public void removeListener(LocationListener l) { listeners.remove(l); }
        public Location getLatestLocation() { return latest; }
        public double getSpeed() { return 7.5; }
    }

    private static Location fix(int status) {
        Location l = new Location();
        l.status = status;
        l.latitude = 39.9;
        l.longitude = 116.3;
        return l;
    }

    @Test
    public void onlyValidFixesReachTheObserverUntilStopped() {
        Source source = new Source();
        LocationProducer producer = new LocationProducer(source);
        List<Location> seen = new ArrayList<>();
        producer.start(seen::add);

        Location good = fix(2);
        source.listeners.get(0).onLocationChanged(fix(1));
        source.listeners.get(0).onLocationChanged(good);
        assertEquals(1, seen.size());
        assertSame(good, seen.get(0));
        assertNotSame(good, producer.latestLocation);
        assertEquals(116.3, producer.latestLocation.longitude, 0);

        producer.stop();
        assertEquals(0, source.listeners.size());
        producer.onLocationChanged(fix(2));
        assertEquals(1, seen.size());
    }

    @Test
    public void withoutAFixTheRouteStartFacesTheNextDistinctPoint() {
        Source source = new Source();
        Route route = new Route(0, 0);
        route.points.add(new LatLng(39.9, 116.3));
        route.points.add(new LatLng(39.9, 116.3));
        route.points.add(new LatLng(39.9, 116.4));
        Location start = new LocationProducer(source).getLocation(route);
        assertEquals(39.9, start.latitude, 0);
        assertEquals(90, start.direction, 0.1);
        assertEquals(7.5, start.speed, 0);

        Route north = new Route(0, 0);
        north.points.add(new LatLng(39.9, 116.3));
        north.points.add(new LatLng(40.0, 116.3));
        assertEquals(360, new LocationProducer(source).getLocation(north).direction, 0);

        Route single = new Route(0, 0);
        single.points.add(new LatLng(39.9, 116.3));
        assertNull(new LocationProducer(source).getLocation(single));
    }
}
