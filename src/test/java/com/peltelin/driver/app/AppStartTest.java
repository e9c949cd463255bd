package com.peltelin.driver.app;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.business.api.ContextApi;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.other.privacy.PrivacyPermissionManager;
import com.peltelin.driver.other.privacy.PrivacyPreferences;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spi.ServiceFinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshPrivacyState() {
        // the singletons keep the preferences of the Application they were made with
        PrivacyPreferences.instance = null;
        PrivacyPermissionManager.instance = null;
    }

    @Test
    public void manifestStartsTheApplicationAndTheLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HHDriverApplication);
        assertSame(RuntimeEnvironment.getApplication(), HHDriverApplication.getInstance());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.peltelin.driver");
        assertNotNull(launch);
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertNotNull(start);
    }

    @Test
    public void refusingPrivacyOpensTheRejectedHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.privacyDialog.isShowing());
        start.privacyDialog.buttonListener.cancel();

        assertFalse(PrivacyPermissionManager.getInstance().isPrivacyAccepted());
        assertEquals(PrivacyPreferences.LAUNCHER_SETUP_PAGE_BROWSE,
                PrivacyPreferences.getInstance().getLauncherSetupPage());
        assertEquals(PrivacyProtocolRejectedHomeActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void acceptingPrivacyIsRemembered() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.privacyDialog.buttonListener.onConfirm();

        assertTrue(PrivacyPermissionManager.getInstance().isPrivacyAccepted());
        assertFalse(start.privacyDialog.isShowing());
        // the next start asks no more
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(null, again.privacyDialog);
    }

    /** The home screen the launcher opens is the app's current activity. */
    @Test
    public void launcherOpensTheHomeScreen() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(PrivacyPreferences.LAUNCHER_SETUP_PAGE_HOME,
                PrivacyPreferences.getInstance().getLauncherSetupPage());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertSame(main, ServiceFinder.find(ContextApi.class).get().getCurrentFragmentActivity());
    }
}
