/*
 * Keeps the push connection service in the foreground with a notification that matches the link
 * state, and broadcasts whether the link is online or offline. showNotification maps a state code
 * to one of three show methods. Each of these first checks DiPushCenter.isConnected() and
 * redirects when the live state disagrees with the request. The chosen method asks the provider
 * for a notification, passes it to startForegroundNotification, then sends the broadcast. Every
 * call reuses one notification id, so each update replaces the previous notification.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.Manifest
import android.app.Notification
import android.app.Service
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.NotificationUtil
import spi.ServiceFinder

/**
 * Push connection state Notification
 */
class PushConnStateNotification {

    private fun sendLinkOfflineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_offline")
    }

    private fun sendLinkOnlineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_online")
    }

    /**
     * Resolved once on first use. When ServiceFinder yields no implementation, the default
     * provider with bundled fallback texts is used.
     */
    private val _provider: PushNotificationProvider by lazy {
        ServiceFinder.find<PushNotificationProvider?>(PushNotificationProvider::class.java).get()
            ?: DefaultPushNotificationProvider()

    }

    /**
     * Exceptions from startForeground are caught and logged here rather than rethrown.
     */
    private fun startForegroundNotification(service: Service, notification: Notification, source: String) {
        SpiDepsApi.logInfo(TAG, "$source: startForeground")
        try {
            // From API 34 a service type is passed. Data sync is always set, and location,
            // microphone and camera are OR-ed in only when the matching permission is granted. For
            // example, with only fine location granted the type is DATA_SYNC or LOCATION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                var serverType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                if (ContextCompat.checkSelfPermission(
                        service.application,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    serverType =
                        serverType or ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                }
                if (ContextCompat.checkSelfPermission(
                        service.application,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    serverType =
                        serverType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                }
                if (ContextCompat.checkSelfPermission(
                        service.application,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    serverType =
                        serverType or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                }
                service.startForeground(
                    notificationId, notification,serverType
                )
            } else {
                // Older releases use the overload without a service type.
                service.startForeground(notificationId, notification)
            }
        } catch (e: Exception) {
            AppLog.getLogger().error(TAG, "$source: startForeground exception = $e")
        }
    }

    private fun showDisconnectedNotification(service: Service) {
        // A connected link overrides a disconnected request, so the notification follows the live
        // state rather than the caller's code.
        if (DiPushCenter.isConnected()) {
            showConnectedNotification(service)
            return
        }
        val notification = _provider.getDisconnectedNotification()
        // A null notification skips startForeground, but the offline broadcast is still sent.
        if (notification != null) {
            try {
                startForegroundNotification(
                    service, notification,
                    "showDisconnectedNotification"
                )
            } catch (e: Exception) {
                AnalyticsTracker.getInstance().logException("PushConnStateNotification", e)
                SpiDepsApi.logError(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
            }
        }
        sendLinkOfflineBroadcast()
    }

    private fun isProcessPerfEnabled(): Boolean {
        return ConfigManager.getInstance().getToggle("hhdriver_push_notification_process_perf", false).isEnabled()
    }
    
    /**
     * -1 means disconnected, 0 connecting and 1 connected; any other code is handled as
     * connecting.
     */
    fun showNotification(state: Int, pushConnService: Service) {
        when (state) {
            -1 -> showDisconnectedNotification(pushConnService)
            0 -> showConnectingNotification(pushConnService)
            1 -> showConnectedNotification(pushConnService)
            else -> showConnectingNotification(pushConnService)
        }
    }


    private fun showConnectedNotification(service: Service) {
        // Not connected leads to connecting, which returns here only when connected, so a stable
        // state settles after one redirect at most.
        if (!DiPushCenter.isConnected()) {
            showConnectingNotification(service)
            return
        }
        val notification = _provider.getConnectedNotification()
        if (notification != null) {
            try {
                startForegroundNotification(
                    service, notification,
                    "showConnectedNotification"
                )
            } catch (e: Exception) {
                AnalyticsTracker.getInstance().logException("PushConnStateNotification", e)
                SpiDepsApi.logError(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
            }
        }
        // Only this path sends the online broadcast; the other two send offline.
        sendLinkOnlineBroadcast()
    }

    private fun showConnectingNotification(service: Service) {
        if (DiPushCenter.isConnected()) {
            showConnectedNotification(service)
            return
        }
        val notification = _provider.getConnectingNotification()
        if (notification != null) {
            try {
                startForegroundNotification(
                    service, notification,
                    "showConnectingNotification"
                )
            } catch (e: Exception) {
                AnalyticsTracker.getInstance().logException("PushConnStateNotification", e)
                SpiDepsApi.logError(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
            }
        }
        sendLinkOfflineBroadcast()
    }

    companion object {
        private const val TAG = "PushNotification -> "

        /**
         * Taken from the class object's hash code, so it stays fixed within a process and is
         * shared by startForeground and cancelNotification.
         */
        @JvmStatic
        val notificationId: Int = PushConnStateNotification::class.java.hashCode()

        /**
         * cancel the notification
         */
        @JvmStatic
        fun cancelNotification() {
            NotificationUtil.cancelNotification(notificationId)
        }
    }
}
