package xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.LocationManager;
import android.os.Looper;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GnssProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private final GnssProvider provider = new GnssProvider();

    @Before
    public void setUp() throws Exception {
        File f = File.createTempFile("apollo", ".json");
        Files.write(f.toPath(), "{\"vdr_gnss_measurement_toggle\": true}".getBytes());
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
    }

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
    }

    private void measure() {
        GnssMeasurementsEvent event = new GnssMeasurementsEvent.Builder().setClock(new GnssClock())
                .setMeasurements(Collections.singletonList(new GnssMeasurement())).build();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateGnssMeasurementsEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void measurementsReachTheListenerWhileStarted() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        provider.init(app);
        provider.setInterval(1);
        provider.addListener(results::add);
        provider.start();
        assertTrue(provider.started);

        measure();
        assertEquals(1, results.size());
        assertTrue(results.get(0).contains("|"));

        provider.stop();
        measure();
        assertEquals(1, results.size());
    }

    @Test
    public void withoutLocationPermissionNothingIsRegistered() {
        provider.init(app);
        provider.setInterval(1);
        provider.addListener(results::add);
        provider.start();
        measure();
        assertTrue(results.isEmpty());
    }

    @Test
    public void withoutAnIntervalStartDoesNothing() {
        provider.init(app);
        provider.start();
        assertFalse(provider.started);
    }
}
