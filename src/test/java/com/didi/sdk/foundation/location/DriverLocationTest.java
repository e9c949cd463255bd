package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.CityLocator;
import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.PrefsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import testsupport.HostGps;

@RunWith(RobolectricTestRunner.class)
public class DriverLocationTest {
    private LocationManager lm;

    @Before
    public void setUp() {
        AppServer.useLocal();
        // locating a previous test left on, and the city it stored
        DiLocateManager.getInstance().stopLocate();
        lm = HostGps.enable(RuntimeEnvironment.getApplication());
        CityIdUtil.getInstance().cityId = CityIdUtil.defaultCityId;
        PrefsProvider.getInstance().getPrefs("city_id_config").clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void startWithKey(String key) {
        LocationConfig config = new LocationConfig();
        config.setKey(key);
        LocationProvider.getInstance().setLocationConfig(config);
        new LocationServiceImpl().startLocate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(List<?> answers) throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void driverLocatingFeedsLocationProviderAndCityId() throws InterruptedException {
        startWithKey("driver");
        HostGps.fix(lm, 39.9, 116.4);
        assertNotNull(LocationProvider.getInstance().getLocation());
        assertEquals(39.9, LocationProvider.getInstance().getLatitude(), 0.01);

        final List<String> answers = new ArrayList<>();
        CityIdUtil.getInstance().requestCityId(new CityLocator.CityIdCallback() {
            @Override
            public void onCityId(@NonNull String cityId) {
                answers.add(cityId);
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        });
        waitFor(answers);
        assertEquals("1", answers.get(0));
        assertEquals("1", LocationProvider.getInstance().getCityId());
        DiLocateManager.getInstance().stopLocate();
    }

    @Test
    public void startsLocationConfigLetsServingIntervalFillDriverPositionCache() {
        // The Application's start gave the config; serving asks for 1 s fixes (ServingUtil).
        LocationProvider.getInstance().setLocateInterval(1000L);
        shadowOf(Looper.getMainLooper()).idle();
        HostGps.fix(lm, 31.2, 121.5);
        DiLocateCache.LocalCachedLocation cached = DiLocateCache.getInstance().getCachedLocation();
        assertNotNull(cached);
        assertEquals(31.2, cached.lat, 0.01);
        DiLocateManager.getInstance().stopLocate();
    }

    @Test
    public void noCityOutsideKnownCitiesGivesErrorAndAsksForRetry() throws InterruptedException {
        startWithKey("driver");
        HostGps.fix(lm, 45.0, 90.0);
        final List<String> answers = new ArrayList<>();
        final List<Boolean> retry = new ArrayList<>();
        LocationFlavor.geocode(new CityLocator.CityIdCallback() {
            @Override
            public void onCityId(@NonNull String cityId) {
                answers.add(cityId);
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        }, retry::add, 1);
        waitFor(answers);
        assertEquals("error", answers.get(0));
        assertEquals(Boolean.TRUE, retry.get(0));
        DiLocateManager.getInstance().stopLocate();
    }

    @Test
    public void noModuleKeyIsRefusedWithError202() {
        final List<Integer> errors = new ArrayList<>();
        final List<Object> fixes = new ArrayList<>();
        com.didichuxing.bigdata.dp.locsdk.DIDILocationListener recorder = new com.didichuxing.bigdata.dp.locsdk.DIDILocationListener() {
            @Override
            public void onLocationChanged(com.didichuxing.bigdata.dp.locsdk.DIDILocation location) {
                fixes.add(location);
            }

            @Override
            public void onLocationError(int errorCode, com.didichuxing.bigdata.dp.locsdk.ErrInfo errInfo) {
                errors.add(errorCode);
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        };
        DiLocateManager.getInstance().stopLocate();
        DiLocateManager.getInstance().addListener(recorder);
        startWithKey("");
        HostGps.fix(lm, 39.9, 116.4);
        assertTrue(fixes.isEmpty());
        assertEquals(Integer.valueOf(202), errors.get(0));
        DiLocateManager.getInstance().removeListener(recorder);
        DiLocateManager.getInstance().stopLocate();
    }
}
