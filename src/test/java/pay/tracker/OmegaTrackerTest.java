package pay.tracker;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OmegaTrackerTest {

    private static int countOf(String eventId) {
        int n = 0;
        List<Event> events = Omega.getTrackedEvents();
        for (Event e : events) {
            if (eventId.equals(e.getEventId())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void payEventGoesToOmegaWithBooleansAsNumbers() {
        new OmegaTracker().newEvent("pay_test_event").addBoolParam("ok", true).addParam("skip", null).send();
        assertEquals(1, countOf("pay_test_event"));
        Map<String, Object> attrs = null;
        for (Event e : Omega.getTrackedEvents()) {
            if ("pay_test_event".equals(e.getEventId())) {
                attrs = e.getAllAttrs();
            }
        }
        assertEquals(1, attrs.get("ok"));
        assertEquals(false, attrs.containsKey("skip"));
    }

    @Test
    public void eventWithoutParamsIsDropped() {
        Tracker tracker = new OmegaTracker();
        tracker.trackEvent("pay_dropped_event", null);
        tracker.trackEvent("", new HashMap<String, Object>());
        Map<String, Object> params = new HashMap<>();
        params.put("a", 1);
        tracker.trackEvent("pay_kept_event", params);
        assertEquals(0, countOf("pay_dropped_event"));
        assertEquals(1, countOf("pay_kept_event"));
    }
}
