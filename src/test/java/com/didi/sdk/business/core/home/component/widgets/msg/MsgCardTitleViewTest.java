package com.didi.sdk.business.core.home.component.widgets.msg;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.home.HHHomeListAdapter;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.api.HomeListItem;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.holder.NormalMsgViewHolder;

@RunWith(RobolectricTestRunner.class)
public class MsgCardTitleViewTest {

    private static View bind(String title, String subTitle) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = title;
        msg.mMsgType = 3;
        msg.mTitle = title;
        msg.mSubTitle = subTitle;
        HHHomeListAdapter.ItemViewHolder holder = NormalMsgViewHolder.Companion.create(
                LayoutInflater.from(RuntimeEnvironment.getApplication()),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        holder.bindItem(new HomeListItem.ItemData(3, msg), 0);
        return holder.itemView;
    }

    /** A card with a sub-title shows the title pair; without one, the single title line. */
    @Test
    public void subTitleSwitchesToThePairLayout() {
        View pair = bind("Reward", "today");
        assertEquals(View.VISIBLE, pair.findViewById(R.id.multiTitleContainer).getVisibility());
        assertEquals(View.GONE, pair.findViewById(R.id.multiLineTitleView).getVisibility());
        assertEquals("today", ((TextView) pair.findViewById(R.id.subTitleView)).getText().toString());

        View single = bind("Notice", null);
        assertEquals(View.GONE, single.findViewById(R.id.multiTitleContainer).getVisibility());
        assertEquals("Notice", ((TextView) single.findViewById(R.id.multiLineTitleView)).getText().toString());
    }
}
