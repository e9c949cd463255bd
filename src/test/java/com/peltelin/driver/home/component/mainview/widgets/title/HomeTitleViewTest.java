package com.peltelin.driver.home.component.mainview.widgets.title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.home.main.DriverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTitleViewTest {

    @Before
    public void setUp() {
        AppServer.useLocal();
    }

    /** On the V1 home, the title's personal-center button opens the driver page. */
    @Test
    public void personalCenterButtonOpensDriverPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View title = activity.findViewById(R.id.v1_title);
        for (int i = 0; i < 250 && title.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // pages the start opened before the tap
        }
        // A tap within the fast-click window of an earlier test's tap would be dropped.
        java.lang.reflect.Field last = com.didi.sdk.tools.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        title.findViewById(R.id.personalCenterBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DriverActivity.class.getName(), next.getComponent().getClassName());
    }
}
