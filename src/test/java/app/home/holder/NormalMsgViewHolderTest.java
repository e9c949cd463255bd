package app.home.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class NormalMsgViewHolderTest {

    private static HHHomeListAdapter.ItemViewHolder bind(HomeMsg msg) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        HHHomeListAdapter.ItemViewHolder holder = NormalMsgViewHolder.Companion.create(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), parent);
        holder.bindItem(new HomeListItem.ItemData(3, msg), 0);
        return holder;
    }

    /** HOME-6: a message card shows its button text; a card without a button hides it. */
    @Test
    public void cardShowsButtonOnlyWhenItHasText() {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = "m1";
        msg.mMsgType = 3;
        msg.mTitle = "Title";
        msg.mText = "Body";
        msg.mPushTimeInSeconds = 1_700_000_000L;
        msg.mActionButton = new HomeMsg.ActionButton();
        msg.mActionButton.mText = "Go";
        TextView btn = bind(msg).itemView.findViewById(R.id.tv_btn);
        assertEquals(View.VISIBLE, btn.getVisibility());
        assertEquals("Go", btn.getText().toString());

        HomeMsg plain = new HomeMsg();
        plain.mMsgId = "m2";
        plain.mMsgType = 3;
        plain.mTitle = "Other";
        TextView none = bind(plain).itemView.findViewById(R.id.tv_btn);
        assertTrue(none.getVisibility() != View.VISIBLE);
    }
}
