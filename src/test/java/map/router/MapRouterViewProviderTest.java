package map.router;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.nav.sdk.MapRouterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.locator.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class MapRouterViewProviderTest {

    @Test
    public void serviceLocatorFindsTheMapRouterEntrance() {
        assertTrue(ServiceLocator.getInstance().getService().createEntrance(RuntimeEnvironment.getApplication()) instanceof MapRouterView);
        assertNull(ServiceLocator.getInstance().getService().getHeatNavEntrance());
    }
}
