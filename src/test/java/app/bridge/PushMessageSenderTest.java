package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.HomeMsgApi;
import com.didi.sdk.business.core.home.msg.HomeMsgDb;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class PushMessageSenderTest {

    /** The message as stored (Room reads off the main thread). */
    private static HomeMsg find(String msgId) throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(() -> HomeMsgDb.findByMsgId(msgId)).get();
        } finally {
            io.shutdown();
        }
    }

    /** Waits up to two seconds until the message is stored, or with stored false, until it is gone. */
    private static HomeMsg waitForMsg(String msgId, boolean stored) throws Exception {
        HomeMsg msg = find(msgId);
        for (int i = 0; i < 100 && (msg != null) != stored; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            msg = find(msgId);
        }
        return msg;
    }

    /** An action message sent through the registered HomeMsgApi is stored, expiring an hour after it was pushed. */
    @Test
    public void actionMessageIsStoredAndExpiresInAnHour() throws Exception {
        HomeMsgApi api = ServiceFinder.find(HomeMsgApi.class).get();
        api.showActionMsg("start9", -999, 1, "Title", "Content", "test", "Open", "https://page.example/x", false);

        HomeMsg stored = waitForMsg("start9", true);
        assertNotNull(stored);
        assertEquals("Title", stored.mTitle);
        assertEquals(stored.mPushTimeInSeconds + 3600L, stored.mDisappearTime);
        assertEquals(10, stored.mPortalType);
    }

    @Test
    public void disappearMessageRemovesTheMessageItTargets() throws Exception {
        HomeMsgApi api = ServiceFinder.find(HomeMsgApi.class).get();
        api.showActionMsg("shown", -999, 2, "Title", "Content", "test", "Open", "https://page.example/x", false);
        assertNotNull(waitForMsg("shown", true));

        api.sendDisappearMsg("dismiss", -999, 2, "shown");
        assertNull(waitForMsg("shown", false));
    }
}
