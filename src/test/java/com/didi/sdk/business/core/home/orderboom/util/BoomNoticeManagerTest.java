package com.didi.sdk.business.core.home.orderboom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;

import org.junit.Before;
import org.junit.Test;

import app.common2.ActivityLifecycleManager;

import com.didi.sdk.business.view.BaseRawActivity;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;
import server.HomeHandlers;

@RunWith(RobolectricTestRunner.class)
public class BoomNoticeManagerTest {

    @Before
    public void setUp() {
        AppServer.useLocal();
        HomeHandlers.BOOM_NOTICES.clear();
    }

    private static Boolean add(CalendarNoticeInfo info) throws InterruptedException {
        AtomicReference<Boolean> result = new AtomicReference<>();
        BoomNoticeManager.INSTANCE.addOrderBoomNotice(info, result::set);
        for (int i = 0; i < 250 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    private static CalendarNoticeInfo notice(String orderId) {
        CalendarNoticeInfo info = new CalendarNoticeInfo();
        info.setOrderId(orderId);
        info.setTripId("t1");
        return info;
    }

    /** With notifications on, the boom notice is added on the server and the result is true. */
    @Test
    public void noticeIsAddedOnTheServer() throws Exception {
        assertEquals(Boolean.TRUE, add(notice("o1")));
        assertEquals(Collections.singletonList("o1/t1"), HomeHandlers.BOOM_NOTICES);
    }

    /** A notice without order and trip ids is refused by the server: false. */
    @Test
    public void noticeWithoutIdsFails() throws Exception {
        assertEquals(Boolean.FALSE, add(new CalendarNoticeInfo()));
        assertTrue(HomeHandlers.BOOM_NOTICES.isEmpty());
    }

    /** Notifications off and no page to ask from: false at once, nothing sent. */
    @Test
    public void notificationsOffWithoutPageFails() throws Exception {
        ActivityLifecycleManager.getInstance().activities.clear();
        BaseRawActivity.finishAllActivities();
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationsEnabled(false);
        assertEquals(Boolean.FALSE, add(notice("o2")));
        assertTrue(HomeHandlers.BOOM_NOTICES.isEmpty());
    }
}
