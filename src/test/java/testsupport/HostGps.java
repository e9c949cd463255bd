package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

/** The host's GPS as the app's location SDK sees it: permission granted, GPS on, fixes handed in. */
public final class HostGps {
    private HostGps() {
    }

    /** Grants the location permission and turns GPS on; returns the Application's location manager. */
    public static LocationManager enable(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The SDK reads the permission state again when the app comes to the foreground.
        Utils.onAppForeground();
        // The SDK is a process singleton: drop the session a previous test left on its own
        // Application's location manager, and work on this one.
        DIDILocationManagerImpl.getInstance(app).stopLocService();
        return lm;
    }

    /** A GPS fix at lat/lng. */
    public static void fix(LocationManager lm, double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        l.setTime(System.currentTimeMillis());
        // Past the locating interval, so the location manager hands the fix on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // and 300 ms (real time) after a fix the start may have cached, so this one is cached too
        LockSupport.parkNanos(300_000_000L);
        shadowOf(lm).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
