package com.peltelin.driver.home.component.mainview.widgets.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.AppServer;
import server.HomeHandlers;

@RunWith(RobolectricTestRunner.class)
public class HomeJinGangViewTest {

    @Before
    public void setUp() {
        AppServer.useLocal();
    }

    @After
    public void tearDown() {
        HomeHandlers.QUICK_LINKS.clear();
    }

    /** The menu's quick links become the V1 page's entries; a tap opens the link. */
    @Test
    public void quickLinksShowAndOpen() throws Exception {
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("title", "Income");
        link.put("jump_url", "https://example.invalid/income");
        HomeHandlers.QUICK_LINKS.add(link);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup cards = null;
        for (int i = 0; i < 250 && (cards == null || cards.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            cards = activity.findViewById(R.id.home_jingang_view);
        }
        assertNotNull(cards);
        assertEquals(1, cards.getChildCount());
        TextView entry = (TextView) cards.getChildAt(0);
        assertEquals("Income", entry.getText().toString());

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // pages the start opened before the tap
        }
        entry.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("https://example.invalid/income", next.getDataString());
    }
}
