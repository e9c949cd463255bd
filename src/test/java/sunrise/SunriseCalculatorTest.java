package sunrise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SunriseCalculatorTest {

    @Test
    public void computesTheDaysSunriseAndSunsetForALocation() {
        assertTrue(SunriseCalculator.computeTimes(new LatLng(39.9, 116.4)));

        assertTrue(SunriseCalculator.sunrise > 4 && SunriseCalculator.sunrise < 8);
        assertTrue(SunriseCalculator.sunset > 16 && SunriseCalculator.sunset < 20);
        assertFalse(SunriseCalculator.computeTimes(new LatLng(-1, -1)));
    }

    @Test
    public void theDayIsCachedOnlyForThatDay() {
        assertTrue(TwilightCache.saveDayInfo(new DayInfo("2026-12-14", 7.5, 16.9, "Beijing", new LatLng(39.9, 116.4))));

        DayInfo loaded = TwilightCache.loadDayInfo("2026-12-14");
        assertEquals(7.5, loaded.sunrise, 0);
        assertEquals(116.4, loaded.location.longitude, 0);
        assertNull(TwilightCache.loadDayInfo("2026-12-15"));
    }
}
