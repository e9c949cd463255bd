package com.peltelin.driver.order_serving.tripend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.widget.TextView;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.AppServer;
import server.ServingHandlers;

@RunWith(RobolectricTestRunner.class)
public class TripEndActivityTest {

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
    }

    @After
    public void tearDown() {
        ServingHandlers.clear();
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    private static TripEndActivity open(String oid, long waitMs) {
        TripEndActivity activity = Robolectric.buildActivity(TripEndActivity.class,
                TripEndActivity.createIntent(RuntimeEnvironment.getApplication(), 1, oid, null)).setup().get();
        long deadline = System.currentTimeMillis() + waitMs;
        while (activity.cancelView == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return activity;
    }

    @Test
    public void aCancelledOrderShowsItsTripEnd() {
        ServingHandlers.putOrder("o6", 6, "Park");
        TripEndActivity activity = open("o6", 10_000);

        TextView title = activity.findViewById(R.id.txt_title);
        assertEquals("Order cancelled", title.getText().toString());
        TripEndOrderView orderView = activity.findViewById(R.id.trip_end_order_view);
        assertEquals("Park", ((TextView) orderView.getChildAt(1)).getText().toString());
    }

    @Test
    public void anOrderTheServerDoesNotKnowShowsNoDetail() {
        TripEndActivity activity = open("missing", 2_000);

        assertNull(activity.getDetail());
    }
}
