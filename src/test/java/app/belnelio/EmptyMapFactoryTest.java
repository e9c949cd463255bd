package app.belnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.MapFactory;
import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.emptymapadapter.EmptyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class EmptyMapFactoryTest {

    @Test
    public void theRegisteredFactoryIsTheEmptyMapVendor() {
        MapFactory factory = ServiceFinder.find(MapFactory.class).get();

        assertEquals(MapVendor.EMPTY_MAP, factory.getVendor());
        assertTrue(factory.createMap(RuntimeEnvironment.getApplication(), false) instanceof EmptyMap);
    }
}
