package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.os.Looper;

import com.didi.sdk.business.core.home.api.HomeApiRequest;
import com.didi.sdk.business.core.home.api.HomeRefreshApi;
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse;
import com.didi.sdk.foundation.passport.PassportManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import server.AppServer;
import server.HomeHandlers;

@RunWith(RobolectricTestRunner.class)
public class HHHomeRepositoryTest {

    private final AtomicInteger refreshed = new AtomicInteger();
    private final HomeRefreshApi.Listener listener = refreshed::incrementAndGet;

    @Before
    public void setUp() {
        AppServer.useLocal();
        HomeRefreshApi.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        HomeRefreshApi.getInstance().removeListener(listener);
        HomeHandlers.RUNNING_DISPATCHES.clear();
        PassportManager.getInstance().setUid(null);
        PassportManager.getInstance().setDispatchId(null);
    }

    /**
     * HOME-12/13: the running dispatches answer keeps the first dispatch id (the session uid stays),
     * marks the repository and refreshes home.
     */
    @Test
    public void runningDispatchReplySetsDispatchIdAndRefreshesHome() throws Exception {
        PassportManager.getInstance().setUid("u1");
        HomeHandlers.RUNNING_DISPATCHES.add("d1");
        HomeApiRequest.INSTANCE.getRunningDispatch(new RunningDispatchCallback(() -> 0, () -> true));
        await(() -> refreshed.get() == 1);
        assertEquals("d1", PassportManager.getInstance().getDispatchId());
        assertEquals("u1", PassportManager.getInstance().getUid());
        assertTrue(HHHomeRepository.isRequestInProgress());
    }

    /** A reply for a request the load has since replaced is dropped. */
    @Test
    public void staleReplyIsDropped() {
        AtomicInteger requestId = new AtomicInteger(1);
        RunningDispatchCallback callback = new RunningDispatchCallback(requestId::get, () -> true);
        requestId.incrementAndGet();
        callback.onReceiveResponse("dGetRunningDispatchs", new HomeDispatchGetRunningResponse());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, refreshed.get());
    }
}
