/*
 * Creates and hands out the app's Android notification channels, one per purpose, each with its
 * own importance. Every get*Channel method calls its ensure* counterpart, which lazily obtains the
 * NotificationManager and, on Android O or later, registers the channel once per process before
 * returning the fixed channel id. A static flag tracks each registration. The cached manager is
 * shared static state: isChannelBlocked and showNotification work only after some ensure call has
 * set it, and do nothing otherwise.
 */
package com.didi.support.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.peltelin.driver.util.SystemServiceUtil;

public class NotificationChannels {
    public static final String CHANNEL_NEW_MESSAGE = "notification_channel_new_message";
    public static final String CHANNEL_FOREGROUND_SERVICE = "notification_channel_foreground_service";
    public static final String CHANNEL_OTHER = "notification_channel_other";

    public static final String CHANNEL_BUSINESS = "notification_channel_business";
    public static final String CHANNEL_UPGRADE_DOWNLOAD = "notification_channel_upgrade_download";

    /**
     * Per-process flags that stop a channel from being registered twice; each is set only after
     * createNotificationChannel returns, and stays false below Android O or when no manager was
     * obtained, so later calls retry.
     */
    public static boolean newMessageCreated = false;
    public static boolean foregroundServiceCreated = false;
    public static boolean otherCreated = false;

    public static boolean businessCreated = false;
    public static boolean upgradeDownloadCreated = false;

    /**
     * Cached by ensureNotificationManager from the first Context passed in and reused by all later
     * calls.
     */
    public static NotificationManager notificationManager;

    /**
     * Does nothing once a manager is cached; if the system service lookup yields null, the next
     * call tries again.
     */
    public static void ensureNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) SystemServiceUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
    }

    public static void ensureNewMessageChannel(Context context) {
        ensureNotificationManager(context);
        // Channels exist only from Android O (API 26); on older releases nothing is created and
        // the flag stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null && !newMessageCreated) {
                NotificationChannel newMessageChannel = new NotificationChannel(
                        NotificationChannels.CHANNEL_NEW_MESSAGE,
                        context.getString(R.string.support_notification_new_message),
                        NotificationManager.IMPORTANCE_DEFAULT
                );
                notificationManager.createNotificationChannel(newMessageChannel);
                newMessageCreated = true;
            }
        }
    }

    public static void ensureForegroundServiceChannel(Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null && !foregroundServiceCreated) {
                // Low importance, below the new-message channel's default level, so
                // foreground-service notices appear without sound.
                NotificationChannel foregroundChannel = new NotificationChannel(
                        NotificationChannels.CHANNEL_FOREGROUND_SERVICE,
                        context.getString(R.string.support_notification_foreground_service),
                        NotificationManager.IMPORTANCE_LOW
                );
                notificationManager.createNotificationChannel(foregroundChannel);
                foregroundServiceCreated = true;
            }
        }
    }

    public static void ensureOtherChannel(Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null && !otherCreated) {
                NotificationChannel otherChannel = new NotificationChannel(
                        NotificationChannels.CHANNEL_OTHER,
                        context.getString(R.string.support_notification_other),
                        NotificationManager.IMPORTANCE_LOW
                );
                notificationManager.createNotificationChannel(otherChannel);
                otherCreated = true;
            }
        }
    }

    public static void ensureBusinessChannel(Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null && !businessCreated) {
                // High importance, the highest level used by any channel in this class.
                NotificationChannel otherChannel = new NotificationChannel(
                        NotificationChannels.CHANNEL_BUSINESS,
                        context.getString(R.string.support_notification_business),
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationManager.createNotificationChannel(otherChannel);
                businessCreated = true;
            }
        }
    }

    public static void ensureUpgradeDownloadChannel(Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null && !upgradeDownloadCreated) {
                NotificationChannel upgradeDownloadChannel = new NotificationChannel(
                        NotificationChannels.CHANNEL_UPGRADE_DOWNLOAD,
                        context.getString(R.string.support_notification_upgrade_download),
                        NotificationManager.IMPORTANCE_DEFAULT
                );
                // Lights, vibration and sound are turned off before creation because the system
                // fixes these settings once the channel is registered; changing them here later
                // will not affect installs where the channel already exists.
                upgradeDownloadChannel.enableLights(false);
                upgradeDownloadChannel.enableVibration(false);
                upgradeDownloadChannel.setSound(null, null);
                notificationManager.createNotificationChannel(upgradeDownloadChannel);
                upgradeDownloadCreated = true;
            }
        }
    }

    /**
     * Returns the id even below Android O or when registration was skipped, so callers always
     * receive the constant.
     */
    public static String getNewMessageChannel(Context context) {
        ensureNewMessageChannel(context);
        return CHANNEL_NEW_MESSAGE;
    }

    public static String getForegroundServiceChannel(Context context) {
        ensureForegroundServiceChannel(context);
        return CHANNEL_FOREGROUND_SERVICE;
    }

    public static String getOtherChannel(Context context) {
        ensureOtherChannel(context);
        return CHANNEL_OTHER;
    }

    public static String getBusinessChannel(Context context) {
        ensureBusinessChannel(context);
        return CHANNEL_BUSINESS;
    }

    public static String getUpgradeDownloadChannel(Context context) {
        ensureUpgradeDownloadChannel(context);
        return CHANNEL_UPGRADE_DOWNLOAD;
    }

    /**
     * Reports true only when the user has set the channel to IMPORTANCE_NONE; an unknown id, a
     * pre-O device or a manager not yet obtained all give false.
     */
    public static boolean isChannelBlocked(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
        }
        return false;
    }

    /**
     * Relies on the manager cached by an earlier ensure or get call; without one the notification
     * is silently dropped.
     */
    public static void showNotification(int notifyId, Notification notification) {
        if (notificationManager != null) {
            notificationManager.notify(notifyId, notification);
        }
    }
}
