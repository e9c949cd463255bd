package com.didi.sdk.business.core.modesettings.view.widgets.countyorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.business.core.modesettings.model.CountyOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountyOrderSwitchFoldViewTest {

    private static void clearLastClick() throws Exception {
        java.lang.reflect.Field last = com.didi.sdk.tools.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** A county region with a title shows it, and a tap opens the region's page. */
    @Test
    public void regionShowsTitleAndOpensItsPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountyOrderSwitchFoldView view = new CountyOrderSwitchFoldView(activity);
        CountyOrder.CountyRegion region = new CountyOrder.CountyRegion();
        region.isHidden = true;
        region.countyInfo = new CountyOrder.CountyInfo();
        region.countyInfo.title = "County orders";
        region.countyInfo.url = "https://example.invalid/county";
        view.bind(region);

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("County orders", ((TextView) view.findViewById(R.id.county_order_switch_fold_title_tv)).getText().toString());
        // the fast-click guard keeps its last click time across tests
        clearLastClick();
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.invalid/county", started.getDataString());
    }

    /** A region without a title stays hidden. */
    @Test
    public void regionWithoutTitleIsHidden() {
        CountyOrderSwitchFoldView view = new CountyOrderSwitchFoldView(Robolectric.buildActivity(Activity.class).setup().get());
        view.bind(new CountyOrder.CountyRegion());
        assertEquals(View.GONE, view.getVisibility());
    }
}
