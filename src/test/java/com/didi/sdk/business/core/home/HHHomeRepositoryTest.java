package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.os.Looper;

import com.didi.sdk.business.core.home.api.HomeApiRequest;
import com.didi.sdk.business.core.home.api.HomeRefreshApi;
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse;
import com.didi.sdk.business.core.home.model.HomeListenAssistant;
import com.didi.sdk.business.core.home.model.HomePageInfo;
import com.didi.sdk.foundation.location.CityIdUtil;
import com.didi.sdk.foundation.passport.PassportManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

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
     * The running dispatches answer keeps the first dispatch id (the session uid stays),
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

    /**
     * A home load hands on the home's other answers with dIndex (here the city's
     * order-boom ranges and the listen-card switches); switching a listen card is answered, toasts
     * and refreshes home.
     */
    @Test
    public void homeLoadCarriesTheHomeAnswersAndListenCardSwitchRefreshes() throws Exception {
        HHHomeRepository.setPendingCallback(null);
        HHHomeRepository.setPendingHandler(null);
        CityIdUtil.getInstance().cityId = "1";
        HomeHandlers.BOOM_RANGES.put("1", List.of(Map.of("name", "Airport", "date", "12.02", "range", "3km")));
        HomeHandlers.LISTEN_FEATURES.put(1, 0);
        AtomicReference<HomePageInfo> page = new AtomicReference<>();
        try {
            HHHomeRepository.load(page::set);
            await(() -> page.get() != null);
            assertEquals("Airport", page.get().boomRanges.get(0).name);
            assertEquals(0, page.get().listenAssistant.buttons.get(0).status);
            assertNotNull(page.get().indexData);

            await(() -> refreshed.get() > 0);
            int before = refreshed.get();
            HomeListenAssistant.ButtonStatusInfo autoGrab = new HomeListenAssistant.ButtonStatusInfo();
            autoGrab.type = HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.code;
            autoGrab.status = 1;
            HHHomeRepository.updateListenCard(autoGrab);
            String opened = RuntimeEnvironment.getApplication().getString(R.string.hh_home_opened_already);
            await(() -> refreshed.get() > before && opened.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(Integer.valueOf(1), HomeHandlers.LISTEN_FEATURES.get(1));
        } finally {
            CityIdUtil.getInstance().cityId = CityIdUtil.defaultCityId;
            HomeHandlers.BOOM_RANGES.clear();
            HomeHandlers.LISTEN_FEATURES.clear();
        }
    }
}
