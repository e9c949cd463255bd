package app.nav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;

public class GeoUtilsTest {

    // Distance text for the nav screen.
    @Test
    public void formatsKilometresAndMetres() {
        assertArrayEquals(new String[]{"2.3", "公里"}, GeoUtils.formatDistance(2345));
        assertArrayEquals(new String[]{"2", "公里"}, GeoUtils.formatDistance(2000));
        assertArrayEquals(new String[]{"999", "米"}, GeoUtils.formatDistance(999));
    }

    @Test
    public void distanceBetweenOneDegreeOfLatitude() {
        double d = GeoUtils.distanceBetween(new LatLng(30.0, 120.0), new LatLng(31.0, 120.0));
        assertEquals(111_000, d, 1_500);
    }
}
