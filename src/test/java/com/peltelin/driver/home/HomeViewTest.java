package com.peltelin.driver.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.home.component.mainview.MainViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import server.AppServer;
import server.HomeHandlers;

@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {

    @Before
    public void setUp() {
        AppServer.useLocal();
    }

    @After
    public void tearDown() {
        HomeHandlers.regStatus = 1;
        HomeHandlers.unionVersion = 0;
    }

    private static Fragment pageAfterStart(String tag) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Supplier<Fragment> page = () -> activity.getSupportFragmentManager().findFragmentByTag(tag);
        for (int i = 0; i < 250 && page.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return page.get();
    }

    /** HOME-1: a registered driver on the V1 home sees the main view page after the menu request. */
    @Test
    public void registeredDriverSeesMainView() throws Exception {
        assertTrue(pageAfterStart("hh_v1_home") instanceof MainViewFragment);
    }

    /** A driver not yet registered gets the registration web page. */
    @Test
    public void unregisteredDriverGetsRegistrationPage() throws Exception {
        HomeHandlers.regStatus = 0;
        HomeHandlers.regUrl = "https://example.invalid/register";
        assertNotNull(pageAfterStart("page_web"));
    }
}
