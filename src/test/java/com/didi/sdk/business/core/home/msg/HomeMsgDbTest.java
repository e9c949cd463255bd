package com.didi.sdk.business.core.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.TimeService;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import homemsg.HomeMsgDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeMsgDbTest {

    private static HomeMsg boxMsg(String id, long pushTime) {
        HomeMsg m = new HomeMsg();
        m.mMsgId = id;
        m.mMsgType = -999;
        m.mTitle = "t" + id;
        m.mPushTimeInSeconds = pushTime;
        return m;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Dispatched box messages are stored for the user, counted unread, then removed by a disappear message. */
    @Test
    public void dispatchStoresThenDisappearRemoves() throws Exception {
        long now = TimeService.getInstance().getTimeProvider().getTimeStampNonDecrease();
        int unreadBefore = HomeMsgDb.getUnReadMsgBoxMsgCount();
        HomeMsgDispatcher.dispatch(boxMsg("a", now));
        HomeMsgDispatcher.dispatch(boxMsg("b", now - 10));
        waitFor(() -> HomeMsgDb.getUnReadMsgBoxMsgCount() == unreadBefore + 2);
        // newest first; messages an earlier test stored may stand among them
        List<String> box = HomeMsgDb.getMsgBoxMsgs().stream().map(m -> m.mMsgId)
                .filter(id -> id.equals("a") || id.equals("b")).collect(Collectors.toList());
        assertEquals(Arrays.asList("a", "b"), box);
        assertEquals(unreadBefore + 2, HomeMsgDb.getUnReadMsgBoxMsgCount());

        HomeMsg gone = new HomeMsg();
        gone.mDisappearStrategy = new HomeMsg.DisappearStrategy();
        gone.mDisappearStrategy.mDisappearType = 1;
        gone.mDisappearStrategy.mDisappearMsgId = "a";
        HomeMsgDispatcher.dispatch(gone);
        waitFor(() -> HomeMsgDb.findByMsgId("a") == null);
        assertNull(HomeMsgDb.findByMsgId("a"));
    }

    /** Messages older than 30 days are not shown. */
    @Test
    public void expiredMessageIsNotListed() throws Exception {
        long now = TimeService.getInstance().getTimeProvider().getTimeStampNonDecrease();
        HomeMsgDb.getInstance().insert(boxMsg("old", now - 31L * 24 * 3600));
        HomeMsgDb.getInstance().insert(boxMsg("new", now));
        waitFor(() -> HomeMsgDb.findByMsgId("new") != null);
        assertEquals("new", HomeMsgDb.findByMsgId("new").mMsgId);
        assertNull(HomeMsgDb.findByMsgId("old"));
    }
}
