package app.detect.ui;

import static org.junit.Assert.assertEquals;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import result.ResultCode;

@RunWith(RobolectricTestRunner.class)
public class DetectStatisticsTest {

    private static List<Event> results() {
        return Omega.getTrackedEvents().stream()
                .filter(e -> "tech_jalnovel_detect_result".equals(e.getEventId()))
                .collect(Collectors.toList());
    }

    @Test
    public void oneRunReportsOnceWithItsCounts() {
        int before = results().size();
        DetectStatistics stats = DetectStatistics.getInstance();
        stats.start(1, true, null, new BuryPoint());
        stats.count(0);
        stats.count(0);
        stats.report(ResultCode.USER_CANCEL, null);
        stats.report(ResultCode.SUCCESS, null);

        List<Event> events = results();
        assertEquals(before + 1, events.size());
        Map<String, Object> attrs = events.get(events.size() - 1).getAllAttrs();
        assertEquals("interrupt", String.valueOf(attrs.get("result")).toLowerCase());
        assertEquals(2, ((Map<?, ?>) attrs.get("counts")).get("noFaceCount"));
    }
}
