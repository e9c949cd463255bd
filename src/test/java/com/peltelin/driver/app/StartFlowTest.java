package com.peltelin.driver.app;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.didi.sdk.business.api.AppInfoApi;
import com.didi.sdk.business.api.DeviceInfoApi;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.HostApi;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.PageJumpService;
import com.didi.sdk.business.api.PrefsProvider;
import com.didi.sdk.business.core.home.HHHomeRepository;
import com.didi.sdk.foundation.location.CityIdUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.other.lang.LanguageManager;
import com.peltelin.driver.other.privacy.PrivacyPermissionManager;
import com.peltelin.driver.other.privacy.PrivacyPreferences;
import com.peltelin.driver.startpage.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import android.graphics.Bitmap;
import android.view.View;

import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.splash.SplashManager;
import com.peltelin.driver.splash.model.SplashResponse;

import server.AppServer;
import server.HomeHandlers;
import server.LoginHandlers;
import testsupport.HostGps;

import spi.ServiceFinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start's splash and providers, through the registry. Kept apart from
 * AppStartTest while the splash trio and the bridge providers are still left out of the build (they
 * fail here until they are in); merge it into AppStartTest then.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void freshPrivacyState() {
        PrivacyPreferences.instance = null;
        PrivacyPermissionManager.instance = null;
    }

    private static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * A new user agrees, the splash opens the login page, signing in there goes on to the
     * launcher; signed in, the next start goes from the splash straight to the launcher.
     */
    @Test
    public void newUserSignsInBetweenTheSplashAndTheLauncher() throws Exception {
        Intent splashIntent = newUserSignsIn();

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        until(again::isFinishing);
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A new driver (no city stored) signs in and locating runs from then on:
     * home asks for the city, the first fix gives it, and the next home load sends dIndex with the
     * city the server gave for the fix.
     */
    @Test
    public void newDriversHomeLoadSendsTheCityOfTheFirstFix() throws Exception {
        LocationManager lm = HostGps.enable(RuntimeEnvironment.getApplication());
        // process singletons: as on a fresh install, no fix or city is stored, the city util
        // watches this Application's screens, and no load an earlier test left holds the home's back
        LocationStorage.getInstance().clear();
        CityIdUtil.instance = null;
        PrefsProvider.getInstance().getPrefs("city_id_config").clear();
        CityIdUtil.getInstance();
        HHHomeRepository.setPendingCallback(null);
        HHHomeRepository.setPendingHandler(null);
        HomeHandlers.indexCityId = null;
        newUserSignsIn();
        Robolectric.buildActivity(MainActivity.class).setup();

        HostGps.fix(lm, 30.27, 120.16);
        until(() -> !LocationProvider.getInstance().getCityId().isEmpty());
        assertNull(HomeHandlers.indexCityId);

        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> HomeHandlers.indexCityId != null);
        assertEquals("5", HomeHandlers.indexCityId);
    }

    /** Agree, splash, sign in as a new user; returns the splash's intent. */
    private static Intent newUserSignsIn() {
        AppServer.useLocal();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.privacyDialog.buttonListener.onConfirm();
        Intent splashIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        // no splash material cached: the splash gives way at once, to login while signed out
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        until(splash::isFinishing);
        Intent loginIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class, loginIntent).setup().get();
        login.phoneView.setText("13800001111");
        login.findViewById(R.id.login_get_code).performClick();
        until(() -> LoginHandlers.CODES.containsKey("13800001111"));
        login.codeView.setText(LoginHandlers.CODES.get("13800001111"));
        login.findViewById(R.id.login_submit).performClick();
        until(login::isFinishing);
        assertTrue(DriverInfo.getInstance().isLoggedIn());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return splashIntent;
    }

    @Test
    public void providersAnswerThroughTheRegistry() {
        AppInfoApi app = ServiceFinder.find(AppInfoApi.class).get();
        assertEquals("2", app.getPlatformType());
        assertEquals(5, app.getAppTypeValue());
        assertTrue(app.getUserAgent().startsWith("mvpdriver/Android"));
        assertEquals("com.peltelin.driver", app.getPackageName());
        assertEquals("1.27.0", app.getVersionName());
        assertEquals("1201270002", app.getVersionCode());

        DeviceInfoApi device = ServiceFinder.find(DeviceInfoApi.class).get();
        assertEquals(LanguageManager.LOCALE_ZH_CN, device.getLanguage());

        PageJumpService jump = ServiceFinder.find(PageJumpService.class).get();
        assertEquals("hhmvpdriver://home", jump.buildDefaultUrl("home"));
        assertTrue(jump.isDriverScheme("hhmvpdriver://home"));

        HostApi host = ServiceFinder.find(HostApi.class).get();
        assertTrue(host.getDriverV2Url().endsWith("/biz-api/v2/driver/"));
    }

    @Test
    public void languageFallsBackToTheSupportedOneAndIsSaved() {
        LanguageManager.instance = null;
        LanguageManager.getInstance().setLanguage("fr-FR");
        assertEquals(LanguageManager.LOCALE_ZH_CN, LanguageManager.getInstance().getSavedLanguage());
        assertEquals("zh", LanguageManager.getInstance()
                .wrapContext(RuntimeEnvironment.getApplication()).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** The splash fetches its material from the server; the next start shows it, and skip goes on. */
    @Test
    public void splashMaterialFromTheServerIsShownOnTheNextStart() throws Exception {
        AppServer.useLocal();
        File png = File.createTempFile("splash", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("start_time", now - 60);
        segment.put("end_time", now + 3600);
        Map<String, Object> material = new LinkedHashMap<>();
        material.put("activity_id", "a1");
        material.put("image", png.toURI().toString());
        material.put("timesegs", Collections.singletonList(segment));
        AppServer.get().state().addResource("d_swan_startpage", material);
        SplashManager.getInstance().lastRefreshTime = 0;
        SplashResponse.Entity entity = new SplashResponse.Entity();
        entity.imageUrl = png.toURI().toString();
        Intent target = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(SplashActivity.TARGET_INTENT_KEY, target);

        DriverInfo.getInstance().login("7", "13800000007", "t7");
        try {
            Robolectric.buildActivity(SplashActivity.class, intent).setup();
            until(() -> SplashManager.getInstance().imageFileFor(entity.getImageMd5()).exists());

            SplashActivity second = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            until(() -> second.splashImageView.getLoadedEntity() != null);
            assertEquals("a1", second.splashImageView.getLoadedEntity().activityId);
            assertEquals(View.VISIBLE, second.jumpTextView.getVisibility());
            second.jumpTextView.performClick();
            assertTrue(second.isFinishing());
            assertEquals(LauncherActivity.class.getName(),
                    shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // later starts in this JVM show no material again
            SplashResponse none = new SplashResponse();
            none.errno = -1;
            SplashManager.getInstance().saveSplashData(none);
        }
    }
}
