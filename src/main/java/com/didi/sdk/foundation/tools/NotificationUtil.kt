package com.didi.sdk.foundation.tools

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.didi.sdk.business.api.ContextProvider

/** The app's notifications: enabled state, the settings guide, and the ongoing status notification. */
object NotificationUtil {

    const val CHANNEL_ID = "driver_status"

    private val context: Context
        get() = ContextProvider.getInstance().appContext

    @JvmStatic
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun isNotificationEnabled(): Boolean = areNotificationsEnabled()

    /** Opens the app's notification settings; onFail runs when no settings page can be opened. */
    @JvmStatic
    fun showNotificationGuide(onFail: () -> Unit) {
        val ctx = context
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(intent)
        } catch (e: Exception) {
            onFail()
        }
    }

    @JvmStatic
    fun cancelNotification(notificationId: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
    }

    @JvmStatic
    fun buildNotificationRes(contentRes: Int, autoCancel: Boolean): Notification =
        buildNotification(context.getString(contentRes), autoCancel)

    /** A notification with the app's name as title and the given text, on the app's channel. */
    @JvmStatic
    fun buildNotification(content: String, autoCancel: Boolean): Notification {
        val ctx = context
        if (Build.VERSION.SDK_INT >= 26) {
            val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, ctx.applicationInfo.loadLabel(ctx.packageManager), NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        return NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(ctx.applicationInfo.icon)
            .setContentTitle(ctx.applicationInfo.loadLabel(ctx.packageManager))
            .setContentText(content)
            .setAutoCancel(autoCancel)
            .build()
    }
}
