package com.peltelin.driver.home.component.mainview.widgets.header;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.didi.sdk.business.core.home.api.HomeRefreshApi;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HomeLocationRefreshButtonTest {

    @Before
    public void setUp() {
        AppServer.useLocal();
    }

    /** A home refresh reports loading and the V1 page's location button starts spinning. */
    @Test
    public void homeRefreshSpinsTheButton() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = activity.findViewById(R.id.home_loc_refresh_btn);
        for (int i = 0; i < 250 && button == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            button = activity.findViewById(R.id.home_loc_refresh_btn);
        }
        assertNotNull(button);
        button.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        assertNull(button.getAnimation());

        HomeRefreshApi.getInstance().refresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(button.getAnimation());
    }
}
