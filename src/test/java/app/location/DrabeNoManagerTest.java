package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.gnss.VdrLocationProvider;
import gnss.GnssController;

@RunWith(RobolectricTestRunner.class)
public class DrabeNoManagerTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
        VdrLocationProvider.instance = null;
        GnssController.getInstance().stop();
    }

    private static void toggles(String json) throws Exception {
        File f = File.createTempFile("toggles", ".json");
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
    }

    private static Location fix() {
        Location l = new Location("gps");
        l.setLatitude(39.9);
        l.setLongitude(116.3);
        l.setTime(1000L);
        return l;
    }

    @Test
    public void fixesReachTheVdrDelegateAndTheTimedSensorTrace() throws Exception {
        toggles("{\"loc_sdk_vdr_sensor_sample\": {\"allow\": true, \"params\": {\"sample_time\": 60000}}}");
        DrabeNoManager manager = new DrabeNoManager();
        Handler handler = new Handler(Looper.getMainLooper());
        manager.initVdr(RuntimeEnvironment.getApplication(), handler);
        manager.initTrace(handler);
        manager.startSensorTrace();
        assertTrue(GnssController.getInstance().isStarted());

        Location gps = fix();
        manager.onLocationChanged(gps);
        assertSame(gps, GnssController.getInstance().lastLocation);
        DidiVDRLocation vdr = manager.getVdrLocation();
        assertEquals(VdrLocationProvider.VDR_OUTPUT_STATUS_SRC_GPS, vdr.src);
        assertEquals(39.9, vdr.lat, 1e-9);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(GnssController.getInstance().isStarted());
        manager.resetTrace();
        assertNull(manager.getVdrLocation());
    }

    @Test
    public void withEskfSupportThereIsNoDelegateAndNoTraceWithoutSampleTime() throws Exception {
        toggles("{\"map_loc_duid_locsdk_use_eskf_experiment\": {\"allow\": true, \"params\": {\"group\": 1}}}");
        DrabeNoManager manager = new DrabeNoManager();
        manager.initVdr(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        manager.onLocationChanged(fix());
        assertNull(manager.getVdrLocation());
        manager.startSensorTrace();
        assertFalse(GnssController.getInstance().isStarted());
    }
}
