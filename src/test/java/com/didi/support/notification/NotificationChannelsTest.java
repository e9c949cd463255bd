package com.didi.support.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import notification.compat.AsyncNotifier;
import notification.compat.Notifications;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelsTest {

    @Test
    public void channelsAreCreatedWithTheirImportanceAndUpgradeIsSilent() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationChannels.notificationManager = null;
        NotificationChannels.businessCreated = false;
        NotificationChannels.upgradeDownloadCreated = false;
        assertEquals(NotificationChannels.CHANNEL_BUSINESS, NotificationChannels.getBusinessChannel(app));
        NotificationChannels.ensureUpgradeDownloadChannel(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel business = nm.getNotificationChannel(NotificationChannels.CHANNEL_BUSINESS);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, business.getImportance());
        NotificationChannel upgrade = nm.getNotificationChannel(NotificationChannels.CHANNEL_UPGRADE_DOWNLOAD);
        assertNull(upgrade.getSound());
        assertFalse(upgrade.shouldVibrate());
        assertFalse(NotificationChannels.isChannelBlocked(NotificationChannels.CHANNEL_BUSINESS));

        business.setImportance(NotificationManager.IMPORTANCE_NONE);
        nm.createNotificationChannel(business);
        assertTrue(NotificationChannels.isChannelBlocked(NotificationChannels.CHANNEL_BUSINESS));
    }

    @Test
    public void asyncNotifierPostsThroughTheConfigurator() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Notifications.ExtendedBuilder builder = new Notifications.ExtendedBuilder(app, NotificationChannels.getNewMessageChannel(app))
                .setCustomKey("order-1")
                .setSmallIcon(android.R.drawable.stat_notify_chat);
        AsyncNotifier.getInstance().setBuilder(builder).postNotification((success, b, tags) -> {
            assertTrue(success);
            b.setContentTitle("新订单");
        });
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> posted = null;
        for (int i = 0; i < 50; i++) {
            posted = shadowOf(nm).getAllNotifications();
            if (!posted.isEmpty()) break;
            Thread.sleep(50);
        }
        assertEquals(1, posted.size());
        assertEquals("新订单", posted.get(0).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
    }
}
