package com.didi.sdk.business.core.home.component.widgets.bottom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.didi.sdk.business.api.orderselector.OrderSelectorServiceProvider;
import com.didi.sdk.business.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.business.view.BaseRawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeV2CyborgBtnViewTest {

    private static void clearLastClick() throws Exception {
        java.lang.reflect.Field last = com.didi.sdk.tools.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** The order-selector button shows only when there are tabs and opens the order selector. */
    @Test
    public void showsWithTabsAndOpensOrderSelector() throws Exception {
        BaseRawActivity activity = Robolectric.buildActivity(BaseRawActivity.class).setup().get();
        HomeV2CyborgBtnView button = new HomeV2CyborgBtnView(activity);
        button.onChanged(null);
        assertEquals(View.GONE, button.getVisibility());

        OrderSelectorServiceProvider.OrderSelectorEntryInfo info = new OrderSelectorServiceProvider.OrderSelectorEntryInfo();
        info.tabs = Collections.singletonList("HH_SELECTOR");
        button.onChanged(info);
        assertEquals(View.VISIBLE, button.getVisibility());

        // the fast-click guard keeps its last click time across tests
        clearLastClick();
        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSelectorActivity.class.getName(), started.getComponent().getClassName());
    }
}
