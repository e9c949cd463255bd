package loc.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocRecAlgoOmegaUtilsTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
        LocRecAlgoOmegaUtils.resetTimestamps();
        LocRecAlgoOmegaUtils.resetCounters();
    }

    private static void fix(long ts) {
        DidiVDRLocation l = new DidiVDRLocation();
        l.ts = ts;
        LocRecAlgoOmegaUtils.onLocationReceived(l);
    }

    private static List<Event> events() {
        List<Event> out = new ArrayList<>();
        for (Event e : Omega.getTrackedEvents()) {
            if (LocRecAlgoOmegaUtils.OG_LOC_RECEIVE_FROM_ALGO.equals(e.getEventId())) out.add(e);
        }
        return out;
    }

    @Test
    public void aFifteenMinuteWindowIsSummedUpInOneEvent() throws Exception {
        File f = File.createTempFile("apollo", ".json");
        Files.write(f.toPath(), "{\"eskf_omega_upload_control\": true}".getBytes());
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
        int before = events().size();

        fix(1_000);
        fix(2_000);
        fix(5_000);
        assertEquals(before, events().size());
        fix(1_000 + LocRecAlgoOmegaUtils.OG_UPLOAD_SAMPLE_TIME_MS);

        Event event = events().get(before);
        assertEquals(4, event.getAllAttrs().get("loc_total_count"));
        assertTrue(String.valueOf(event.getAllAttrs().get("delay_info_array")).contains("2000=3000"));
        assertEquals(0, LocRecAlgoOmegaUtils.locRecFromAlgoCount);
    }

    @Test
    public void withUploadOffTheWindowStillStartsOver() {
        int before = events().size();
        fix(1_000);
        fix(1_000 + LocRecAlgoOmegaUtils.OG_UPLOAD_SAMPLE_TIME_MS);
        assertEquals(before, events().size());
        assertEquals(0, LocRecAlgoOmegaUtils.locRecFromAlgoCount);
    }
}
