package com.didi.sdk.business.core.modesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.didi.sdk.business.api.ModeSettingsService;
import com.didi.sdk.business.view.BaseRawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import server.AppServer;
import server.HomeHandlers;

@RunWith(RobolectricTestRunner.class)
public class ModeSettingsActivityTest {

    /** A page of the app to open the settings from. */
    public static class Host extends BaseRawActivity {
    }

    @Before
    public void setUp() {
        AppServer.useLocal();
    }

    @After
    public void tearDown() {
        HomeHandlers.LISTEN_MODE.clear();
    }

    /** HOME-9: the mode-settings button's service opens the settings page. */
    @Test
    public void openSettingsStartsThePage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ModeSettingsService.getInstance().openSettings();
        assertEquals(ModeSettingsActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** HOME-18: the page shows the server's filter switches under the group title. */
    @Test
    public void pageShowsTheFilterSwitches() throws Exception {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("title", "Airport orders");
        button.put("status", 1);
        Map<String, Object> items = new LinkedHashMap<>();
        items.put("button_list", Collections.singletonList(button));
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("title", "Order filter");
        filter.put("setting_items", items);
        HomeHandlers.LISTEN_MODE.put("fiter_order", filter);

        ModeSettingsActivity activity = Robolectric.buildActivity(ModeSettingsActivity.class).setup().get();
        ViewGroup group = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup content = (ViewGroup) group.getChildAt(0);
        ViewGroup switches = (ViewGroup) content.getChildAt(1);
        await(() -> switches.getChildCount() == 1);
        CheckBox box = (CheckBox) switches.getChildAt(0);
        assertEquals("Airport orders", box.getText().toString());
        assertTrue(box.isChecked());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    /** With nothing to show the settings group is hidden. */
    @Test
    public void emptyModeHidesTheGroup() throws Exception {
        ModeSettingsActivity activity = Robolectric.buildActivity(ModeSettingsActivity.class).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        await(() -> content.getVisibility() == View.GONE);
    }
}
