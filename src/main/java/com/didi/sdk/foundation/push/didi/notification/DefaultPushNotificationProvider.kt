/*
 * Builds the foreground notifications for the three push link states. Each getter reads the
 * current session's state info through pushStateInfo and uses the server-supplied text for that
 * state when it is not blank. Otherwise it falls back to a bundled string resource. Every
 * notification is built with false as the second argument.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import push.PushManager
import push.PushSession
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.tools.utils.TextUtil

open class DefaultPushNotificationProvider : PushNotificationProvider {
    override fun getDisconnectedNotification(): Notification? {
        val info = pushStateInfo
        // The !! in the else branch relies on the blank check having rejected the missing-text
        // case first.
        return if (TextUtil.isBlank(info?.disconnected()))
             NotificationUtil.buildNotificationRes(R.string.push_notification_offline_content, false)
        else
            NotificationUtil.buildNotification(info?.disconnected()!!, false)
    }

    /**
     * Null when the manager has no session or the session has no status. The getters then take the
     * resource branch.
     */
    private val pushStateInfo: PushSession.StateInfo?
        get() = PushManager.getInstance().session?.status?.info

    override fun getConnectedNotification(): Notification? {
        val info = pushStateInfo
        return if (TextUtil.isBlank(info?.connected()))
            NotificationUtil.buildNotificationRes(R.string.push_notification_connected_content, false)
        else
            NotificationUtil.buildNotification(info?.connected()!!, false)
    }

    override fun getConnectingNotification(): Notification? {
        val info = pushStateInfo
        return if (TextUtil.isBlank(info?.connecting()))
            NotificationUtil.buildNotificationRes(R.string.push_notification_connecting_content, false)
        else
            NotificationUtil.buildNotification(info?.connecting()!!, false)
    }
}
