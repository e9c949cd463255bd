package service.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assume.assumeTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {

    @Test
    public void getServiceAnswersTheRegisteredRiskServiceAndKeepsIt() {
        // The registered provider (area map) needs com.didi.nav.sdk.MapRouterView; until it is in
        // the build, the registry skips it.
        assumeTrue(loadable("map.router.MapRouterViewProvider"));
        ServiceLocator locator = new ServiceLocator();
        RiskService service = locator.getService();
        assertNotNull(service);
        assertEquals("map.router.MapRouterViewProvider", service.getClass().getName());
        assertSame(service, locator.getService());
    }

    private static boolean loadable(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
