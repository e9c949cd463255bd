package app.belrirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.common.map.MapVendor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BelriRelSelectorTest {

    @Test
    public void driverAppKeepsTheRequestedVendorAndDefaultsToDidi() {
        assertEquals(MapVendor.GOOGLE, BelriRelSelector.selectVendor(MapVendor.GOOGLE, RuntimeEnvironment.getApplication()));
        assertEquals(MapVendor.DIDI, BelriRelSelector.selectVendor(null, RuntimeEnvironment.getApplication()));
        assertEquals(MapVendor.DIDI, BelriRelSelector.selectVendor(null, null));
        assertFalse(BelriRelSelector.isGoogleTileShown(RuntimeEnvironment.getApplication()));
    }
}
