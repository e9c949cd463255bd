package app.msgcenter;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import msgmodel.MsgViewModel;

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
}
