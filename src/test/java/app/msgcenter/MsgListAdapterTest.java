package app.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.TimeService;
import com.didi.sdk.business.core.home.msg.HomeMsgDb;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.peltelin.driver.msg.msgbox.MsgBoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import homemsg.HomeMsgDispatcher;
import msgmodel.MsgViewModel;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class MsgListAdapterTest {

    private static HomeMsg msg(String id, int type, int subType, int showType) {
        HomeMsg m = new HomeMsg();
        m.mMsgId = id;
        m.mMsgType = type;
        m.mMsgSubType = subType;
        m.mShowType = showType;
        m.mTitle = "t";
        return m;
    }

    @Test
    public void setMessagesDiffsOffMainAndTypesRows() throws Exception {
        MsgListAdapter adapter = new MsgListAdapter(() -> null, new MsgViewModel());
        adapter.setMessages(Arrays.asList(msg("a", 2, 5, 0), msg("b", 1, 0, 2), msg("c", 1, 0, 3), msg("d", 1, 0, 9)));
        for (int i = 0; i < 100 && adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(4, adapter.getItemCount());
        assertEquals(MsgListAdapter.VIEW_TYPE_CARD, adapter.getItemViewType(0));
        assertEquals(MsgListAdapter.VIEW_TYPE_ITEM, adapter.getItemViewType(1));
        assertEquals(MsgListAdapter.VIEW_TYPE_IMAGE, adapter.getItemViewType(2));
        assertEquals(MsgListAdapter.VIEW_TYPE_DEFAULT, adapter.getItemViewType(3));
    }

    /** The message-center button's screen (MsgBoxActivity) lists the stored box messages through MsgListAdapter; a tap reaches the view model. */
    @Test
    public void msgBoxScreenListsBoxMessagesAndTapReachesViewModel() throws Exception {
        HomeMsg box = msg("box-screen-1", -999, 0, 0);
        box.mTitle = "box-screen-title";
        box.mPushTimeInSeconds = TimeService.getInstance().getTimeProvider().getTimeStampNonDecrease();
        HomeMsgDispatcher.dispatch(box);
        Await.await(() -> HomeMsgDb.findByMsgId("box-screen-1") != null);

        MsgBoxActivity activity = Robolectric.buildActivity(MsgBoxActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        MsgListAdapter adapter = (MsgListAdapter) list.getAdapter();
        Await.await(() -> adapter.getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        TextView row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView child = (TextView) list.getChildAt(i);
            if (child.getText().toString().startsWith("box-screen-title")) {
                row = child;
            }
        }
        assertTrue(row != null);
        row.performClick();
        assertEquals("box-screen-1", adapter.viewModel.lastClick.msg.mMsgId);
    }
}
