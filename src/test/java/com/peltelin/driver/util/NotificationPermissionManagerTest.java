package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.business.api.StorageService;

import app.common2.ActivityLifecycleManager;

import com.didi.sdk.business.view.BaseRawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionManagerTest {

    private static final String KEY = "notification_local_time";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final StorageApi.SharedPreferencesStore store =
            StorageService.getInstance().getStorage("permission_storage_control");

    /** No screen is left over from an earlier test to ask over, so the request is denied at once. */
    @Before
    public void noScreenToAskOver() {
        ActivityLifecycleManager.getInstance().activities.clear();
        BaseRawActivity.finishAllActivities();
    }

    /** A logged-in driver is asked again after 30 days; a denial records when. */
    @Test
    public void askedAgainOnlyAfterThirtyDays() {
        DriverInfo.getInstance().login("9", "13800000000", "tok9");
        long now = System.currentTimeMillis();

        store.putLong(KEY, now - DAY);
        NotificationPermissionManager.requestNotificationPermission();
        assertEquals(now - DAY, store.getLong(KEY, 0));

        store.putLong(KEY, now - 31 * DAY);
        NotificationPermissionManager.requestNotificationPermission();
        assertTrue(store.getLong(KEY, 0) >= now);
    }

    @Test
    public void loggedOutDriverIsNeverAsked() {
        long longAgo = System.currentTimeMillis() - 31 * DAY;
        store.putLong(KEY, longAgo);
        NotificationPermissionManager.requestNotificationPermission();
        assertEquals(longAgo, store.getLong(KEY, 0));
    }
}
