package app.analytics;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OmegaTrackerTest {

    @Test
    public void trackEventReachesTheTracker() {
        OmegaTracker.INSTANCE.trackEvent("hh_test_event", Collections.singletonMap("order_id", "42"));
        List<Event> events = Omega.getTrackedEvents();
        Event last = events.get(events.size() - 1);
        assertEquals("hh_test_event", last.getEventId());
        assertEquals("42", last.getAllAttrs().get("order_id"));
    }
}
