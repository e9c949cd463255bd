package com.didi.sdk.business.core.modesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.ModeSettingsService;
import com.didi.sdk.business.api.StorageManager;
import com.didi.sdk.business.view.BaseRawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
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

    /** The mode-settings button's service opens the settings page. */
    @Test
    public void openSettingsStartsThePage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ModeSettingsService.getInstance().openSettings();
        assertEquals(ModeSettingsActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page shows the server's filter switches under the group title. */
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

    private static Map<String, Object> level(String title, int selected) {
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("title", title);
        level.put("selected", selected);
        return level;
    }

    /** Tapping an unselected destination level saves it as the driver's choice. */
    @Test
    public void tappingADestLevelSavesIt() throws Exception {
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("setting_items", Collections.singletonMap("button_list", Collections.emptyList()));
        HomeHandlers.LISTEN_MODE.put("fiter_order", filter);
        Map<String, Object> dest = new LinkedHashMap<>();
        dest.put("list", Arrays.asList(level("Near", 1), level("Far", 0)));
        HomeHandlers.LISTEN_MODE.put("real_order", Collections.singletonMap("items", Collections.singletonMap("real_dest", dest)));

        ModeSettingsActivity activity = Robolectric.buildActivity(ModeSettingsActivity.class).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        RecyclerView levels = (RecyclerView) content.getChildAt(4);
        await(() -> levels.getAdapter() != null);
        levels.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        levels.layout(0, 0, 1000, 1000);
        levels.getChildAt(1).performClick();
        assertEquals("Far", StorageManager.getInstance().getStorage("hh_modesettings_dest_level").getString("title", null));
    }
}
