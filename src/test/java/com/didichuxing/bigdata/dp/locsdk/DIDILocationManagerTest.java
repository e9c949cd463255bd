package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDINLPManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowScanResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.AppServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class DIDILocationManagerTest {
    private Application app;
    private LocationManager lm;

    static class Recorder implements DIDILocationListener {
        final List<DIDILocation> fixes = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();

        @Override
        public void onLocationChanged(DIDILocation location) {
            fixes.add(location);
        }

        @Override
        public void onLocationError(int errorCode, ErrInfo errInfo) {
            errors.add(errorCode);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Utils.onAppForeground();
        // The SDK is a process singleton: point it at this test's Application and drop the session
        // a previous test left running.
        com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl.getInstance(app).stopLocService();
    }

    private static Location beijing() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.9);
        l.setLongitude(116.4);
        l.setAccuracy(5f);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void gpsFixReachesListenerShiftedToGcj02() {
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        Recorder r = new Recorder();
        DIDILocationUpdateOption option = manager.createUpdateOption();
        option.setModuleKey("test");
        assertEquals(0, manager.requestLocationUpdates(r, option));
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(lm).simulateLocation(beijing());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, r.fixes.size());
        DIDILocation fix = r.fixes.get(0);
        assertEquals(DIDILocation.COORDINATE_TYPE_GCJ02, fix.getCoordinateType());
        assertTrue(Math.abs(fix.getLatitude() - 39.9) > 0.0005);
        assertNotNull(manager.getLastKnownLocation());
        manager.removeLocationUpdates(r);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkFixFromScannedWifiReachesListener() throws Exception {
        AppServer.useLocal();
        // Network locating and the Wi-Fi wrapper are process singletons: bind them to this test's app.
        WifiManagerWrapper.getInstance().destroy();
        DIDINLPManager.instance = null;
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("a", "0C:4B:54:A1:10:01", "", -50, 2412),
                ShadowScanResult.newInstance("b", "0C:4B:54:A1:10:02", "", -50, 2437)));
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        Recorder r = new Recorder();
        DIDILocationUpdateOption option = manager.createUpdateOption();
        option.setModuleKey("test");
        try {
            manager.requestLocationUpdates(r, option);
            Await.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                return !r.fixes.isEmpty();
            });
            DIDILocation fix = r.fixes.get(0);
            assertEquals(DIDILocation.SOURCE_NLP, fix.getSource());
            assertEquals(39.9089, fix.getLatitude(), 1e-6);
            assertEquals(116.3978, fix.getLongitude(), 1e-6);
            assertEquals(39.9089, manager.getLastKnownLocation().getLatitude(), 1e-6);
        } finally {
            manager.removeLocationUpdates(r);
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(wifi).setScanResults(new ArrayList<>());
            DIDINLPManager.instance = null;
        }
    }

    @Test
    public void emptyModuleKeyIsRefusedWithError202() {
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        Recorder r = new Recorder();
        assertEquals(-1, manager.getImpl().startLocating(r, new DIDILocationUpdateOption()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, r.errors.size());
        assertEquals(202, (int) r.errors.get(0));
    }

    @Test
    public void taggedListenerGetsExactlyOneResult() {
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        Recorder r = new Recorder();
        assertEquals(0, manager.getImpl().registerTaggedListener(r, "once"));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(beijing());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(beijing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, r.fixes.size());
    }

    @Test
    public void taggedListenerStillGetsItsResultAfterARecovery() {
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        Recorder r = new Recorder();
        assertEquals(0, manager.getImpl().registerTaggedListener(r, "once"));
        shadowOf(Looper.getMainLooper()).idle();
        manager.getImpl().tryRecovery(LocRecoveryManager.RecoveryStrategy.RESTART, "test", 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(beijing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, r.fixes.size());
    }

    @Test
    public void noPermissionGivesError101() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Utils.onAppForeground();
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        Recorder r = new Recorder();
        DIDILocationUpdateOption option = manager.createUpdateOption();
        option.setModuleKey("test");
        manager.requestLocationUpdates(r, option);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, r.errors.size());
        assertEquals(101, (int) r.errors.get(0));
    }

    @Test
    public void switchReceiverReportsLocationSwitchOff() {
        final List<Boolean> changes = new ArrayList<>();
        DIDILocBusinessHelper helper = DIDILocBusinessHelper.getInstance();
        helper.init(app);
        helper.registerLocationReceiver();
        helper.addLocationSwitchOffCallback(on -> changes.add(on));
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changes.contains(false));
        helper.setLocationSwitchOn(true);
    }

    @Test
    public void wifiListAlwaysAnswers() {
        DIDILocationManager.getInstance(app);
        final List<Integer> sizes = new ArrayList<>();
        DIDILocBusinessHelper.getInstance().getWifiListAsync(app, list -> sizes.add(list.size()));
        for (int i = 0; i < 5 && sizes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, sizes.size());
    }

    @Test
    public void taiwanCountsAsOutOfChina() {
        assertTrue(EvilTransform.isOutOfChina(121.5, 25.0));
        assertTrue(!EvilTransform.isOutOfChina(116.4, 39.9));
    }
}
