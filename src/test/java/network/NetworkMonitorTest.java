package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.didi.mapbizinterface.protobuf.NetworkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    @Test
    public void readsWifiStateFromSystem() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Shadows.shadowOf(cm).setActiveNetworkInfo(wifi);

        NetworkMonitor monitor = new NetworkMonitor();
        monitor.init(app);
        assertTrue(monitor.isNetworkAvailable());
        assertTrue(monitor.isWifiActive());
        assertEquals(NetworkState.NET_WIFI, monitor.getNetworkState());
    }

    @Test
    public void withoutInitEverythingFallsBack() {
        NetworkMonitor monitor = new NetworkMonitor();
        assertFalse(monitor.isNetworkAvailable());
        assertNull(monitor.getActiveNetworkInfo());
        assertEquals(-1, monitor.getWifiSignalLevel());
        assertEquals(-1, monitor.getPhoneSignalPercent());
        assertEquals(NetworkState.NET_UNKNOWN, monitor.getNetworkState());
    }

    @Test
    public void wifiLevelIsCachedForAMinute() {
        NetworkMonitor monitor = new NetworkMonitor();
        monitor.init(RuntimeEnvironment.getApplication());
        monitor.lastWifiQueryTime = SystemClock.elapsedRealtime();
        monitor.wifiSignalLevel = 42;
        assertEquals(42, monitor.getWifiSignalLevel());
    }
}
