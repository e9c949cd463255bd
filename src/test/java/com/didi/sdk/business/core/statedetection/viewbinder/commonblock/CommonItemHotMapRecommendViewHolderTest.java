package com.didi.sdk.business.core.statedetection.viewbinder.commonblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;
import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.Data.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CommonItemHotMapRecommendViewHolderTest {

    /** A hot-map row shows place and labels (bad colours fall back to the theme) and navigates on click. */
    @Test
    public void rowBindsAndNavigates() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonItemHotMapRecommendViewHolder binder = new CommonItemHotMapRecommendViewHolder(activity, (nav, type) -> null);
        CommonItemHotMapRecommendViewHolder.BindingHolder holder =
                binder.onCreateViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        Item item = new Item();
        item.lat = 31.2;
        item.lng = 121.4;
        item.locationName = "West Station";
        Item.Label label = new Item.Label();
        label.text = "busy";
        label.textColor = "not-a-colour";
        item.labels = Collections.singletonList(label);
        binder.onBindViewHolder(holder, item);

        assertEquals("West Station", holder.getBinding().locationTv.getText().toString());
        assertEquals(View.GONE, holder.getBinding().llRecommend.getVisibility());
        TextView labelView = (TextView) holder.getBinding().llLabels.getChildAt(0);
        assertEquals("busy", labelView.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.color_666666), labelView.getCurrentTextColor());

        holder.getBinding().tvNaviBtn.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelfNaviActivity.class.getName(), started.getComponent().getClassName());
    }
}
