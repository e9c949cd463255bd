package ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationMarkerTest {

    @Test
    public void locationShowsArrowAvatarAndCircleAndHidesTogether() {
        Map map = new Map(RuntimeEnvironment.getApplication(), MapVendor.DIDI);
        LocationMarker marker = new LocationMarker(RuntimeEnvironment.getApplication(), map);
        marker.updateLocation(new LatLng(39.9, 116.3), 50f);
        assertEquals(2, map.getMarkers().size());
        assertEquals(1, map.getCircles().size());
        assertEquals(new LatLng(39.9, 116.3), marker.arrowMarker.getPosition());
        assertTrue(marker.updateRotation(90f));
        assertEquals(90f, marker.arrowMarker.getRotation(), 0);

        marker.setVisible(false);
        assertFalse(marker.isShowing());
        assertTrue(map.getCircles().isEmpty());
        marker.removeMarkers();
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void updatesWithinTheThrottleIntervalAreThrownAway() {
        LocationMarker marker = new LocationMarker();
        assertFalse(marker.isThrottled());
        marker.lastTime = System.currentTimeMillis() - 500;
        assertTrue(marker.isThrottled());
    }
}
