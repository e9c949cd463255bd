package com.sdk.address.address.confirm.search.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchBottomLayoutTest {

    @Test
    public void confirmCardConfirmsTheShownAddress() {
        SearchBottomLayout layout = new SearchBottomLayout(RuntimeEnvironment.getApplication());
        final RpcPoi[] confirmed = new RpcPoi[1];
        layout.setOnDestinationBottomLayoutListener(new SearchBottomLayout.OnBottomLayoutListener() {
            @Override public void onConfirm(RpcPoi poi) { confirmed[0] = poi; }
            @Override public void onSlide(float offset) { }
            @Override public void onStateChanged(int oldState, int newState, int cardHeight) { }
            @Override public void onItemClick(RpcPoi poi) { }
        });
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = "Harbour Cafe";
        RpcPoi poi = new RpcPoi(info);
        View card = layout.findViewById(R.id.search_guide_confirm_layout);
        View confirm = layout.findViewById(R.id.confirm_guide_destination);

        layout.setConfirmButtonClickableAndEnable(false);
        layout.showConfirmCard(false, new CommonAddressResult(poi, false, "Harbour Cafe"));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertSame(poi, confirmed[0]);

        layout.setConfirmButtonClickableAndEnable(false);
        assertFalse(confirm.isEnabled());
        layout.hideConfirmCard();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, layout.getVisibility());
    }
}
