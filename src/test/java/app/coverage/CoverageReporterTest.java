package app.coverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import app.analytics.api.EventReporter;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class CoverageReporterTest {
    private MMKV mmkv;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        mmkv = MMKV.mmkvWithID("coverage_test");
        mmkv.clearAll();
    }

    private static List<Event> coverageEvents(int from) {
        List<Event> all = Omega.getTrackedEvents();
        List<Event> out = new ArrayList<>();
        for (Event e : all.subList(from, all.size())) {
            if (EventReporter.EVENT_ID.equals(e.getEventId())) {
                out.add(e);
            }
        }
        return out;
    }

    @Test
    public void onlyClassesNotYetReportedAreSentAndCached() throws Exception {
        mmkv.encode("reported_cache_key", new HashSet<>(Arrays.asList("a.Old")));
        int before = Omega.getTrackedEvents().size();

        CoverageReporter.INSTANCE.handleClassInfo(Arrays.asList("a.Old", "b.New", "c.New"), mmkv);

        List<Event> events = coverageEvents(before);
        assertEquals(1, events.size());
        String payload = (String) events.get(0).getAllAttrs().get("ability_coverage_class_info");
        Set<String> sent = new HashSet<>(Arrays.asList(gunzip(Base64.decode(payload, Base64.NO_WRAP)).split("\n")));
        assertEquals(new HashSet<>(Arrays.asList("b.New", "c.New")), sent);
        assertTrue(((String) events.get(0).getAllAttrs().get("ability_coverage_compress_size")).endsWith(" KB"));
        assertEquals(new HashSet<>(Arrays.asList("a.Old", "b.New", "c.New")),
                mmkv.decodeStringSet("reported_cache_key", new HashSet<>()));

        CoverageReporter.INSTANCE.handleClassInfo(Arrays.asList("b.New"), mmkv);
        assertEquals(1, coverageEvents(before).size());
    }

    @Test
    public void moreThan2000ClassesGoInBatches() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2001; i++) {
            names.add("p.C" + i);
        }
        int before = Omega.getTrackedEvents().size();
        CoverageReporter.INSTANCE.handleClassInfo(names, mmkv);
        assertEquals(2, coverageEvents(before).size());
        assertEquals(2001, mmkv.decodeStringSet("reported_cache_key", new HashSet<>()).size());
    }

    private static String gunzip(byte[] data) throws Exception {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
