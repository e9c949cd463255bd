package navi.bridge;

import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import navigation.guide.Route;
import navlistener.NaviFlag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bridge starts, feeds, re-routes and stops the engine; without one it answers defaults. */
@RunWith(RobolectricTestRunner.class)
public class NaviBridgeTest {
    private final List<String> told = new ArrayList<>();

    @Test
    public void navigationRunsThroughTheEngine() {
        NaviBridge bridge = new NaviBridge();
        bridge.init(new NaviConfig(), RuntimeEnvironment.getApplication());
        bridge.setListener(new NaviFlag() {
            @Override public void onNaviStart() { told.add("start"); }
            @Override public void onNaviStop() { told.add("stop"); }
        });
        List<Route> routed = new ArrayList<>();
        bridge.setRouteCallback(routed::add);
        Route route = new Route(600, 5000);
        bridge.startNav(route, false);
        assertTrue(bridge.isNaviStarted());
        assertEquals(swig_hawiinav_didiConstants.NG_RET_OK, bridge.matchRoute(route));

        Route detour = new Route(700, 5200);
        assertTrue(bridge.updateRoute(detour, false, 1));
        assertEquals(List.of(detour), routed);
        bridge.feedData("gps", "39.9,116.4".getBytes(StandardCharsets.UTF_8), 100L);
        assertEquals(116.4, bridge.getLocationAt(200L).lng, 1e-9);

        bridge.stopNavi();
        assertEquals(List.of("start", "stop"), told);
    }

    @Test
    public void withoutAnEngineCallsAnswerDefaults() {
        NaviBridge bridge = new NaviBridge();
        assertFalse(bridge.updateRoute(new Route(1, 1), false, 0));
        assertEquals(swig_hawiinav_didiConstants.NG_RET_FAIL, bridge.matchRoute(null));
        assertEquals(-1, bridge.getRecentlyPassedIndex());
        assertNull(bridge.getLocationAt(1L));
    }
}
