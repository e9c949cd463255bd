package app.rennetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.tracklib.TrackManager;
import com.didichuxing.tracklib.checker.RideChecker;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.ride.pojos.RideCallRecord;
import com.didichuxing.tracklib.ride.pojos.RideOverSpeedRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenneTixTrackerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RenneTixTracker tracker = RenneTixTracker.getInstance();

    @Before
    public void setUp() throws Exception {
        File f = File.createTempFile("toggles", ".json");
        Files.write(f.toPath(), ("{\"tracks_safe_ride_toggle\": {\"allow\": true, \"params\": {"
                + "\"analysis_duration_in_second\": 10, \"upload_cache_duration_in_second\": 20,"
                + "\"speed_max_kmh\": 200}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RideChecker.reports.clear();
        TrackManager.getInstance().setOptions(new TrackManager.Options("driver-7"));
        tracker.init(app);
        tracker.start();
    }

    @After
    public void tearDown() {
        tracker.stop();
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
    }

    private static Location fix(float speedMs, float accuracy) {
        return new Location(39.9, 116.3, speedMs, accuracy, System.currentTimeMillis());
    }

    @Test
    public void overSpeedFixesAreAnalysedThenUploaded() {
        tracker.updateLocation(fix(12f, 10f)); // 43.2 km/h, over 30
        tracker.updateLocation(fix(5f, 10f));  // 18 km/h
        tracker.updateLocation(fix(20f, 80f)); // too inaccurate, dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(tracker.shouldTrack());
        assertTrue(RideChecker.reports.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, RideChecker.reports.size());
        assertEquals("driver-7", RideChecker.reports.get(0).getKey());
        List<Object> records = RideChecker.reports.get(0).getValue();
        assertEquals(1, records.size());
        assertEquals(43.2, ((RideOverSpeedRecord) records.get(0)).speed, 0.01);
    }

    @Test
    public void callWhileRidingReportsStartPeakAndEnd() {
        tracker.updateLocation(fix(12f, 10f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(Looper.getMainLooper()).idle();
        tracker.updateLocation(fix(15f, 10f));
        tracker.updateLocation(fix(10f, 10f));
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, RideChecker.reports.size());
        List<Object> records = RideChecker.reports.get(0).getValue();
        assertEquals(3, records.size());
        assertEquals(3, ((RideCallRecord) records.get(1)).type);
        assertEquals(54.0, ((RideCallRecord) records.get(1)).speed, 0.01);
    }

    @Test
    public void slowBatchIsNotInRangeSoCallsAreNotTracked() {
        tracker.updateLocation(fix(1f, 10f)); // 3.6 km/h average, under 10
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(tracker.shouldTrack());
        tracker.onCallStart("10086");
        tracker.onCallEnd(false);
        assertTrue(RideChecker.reports.isEmpty());
    }
}
