/*
 * Describes the Android Notification to show for each push connection state (connecting,
 * connected, disconnected); any getter may return null.
 */
package com.didi.sdk.foundation.push.didi.notification;

import android.app.Notification;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotations.ApiMarker;

@ApiMarker
public interface PushNotificationProvider {
    /**
     * State codes, one per getter below; the PushConnState marker keeps only source retention, so
     * it has no effect at runtime.
     */
    int TYPE_CONNECTING = 0;
    int TYPE_CONNECTED = 1;
    int TYPE_DISCONNECTED = -1;

    @Nullable
    Notification getConnectingNotification();

    @Nullable
    Notification getConnectedNotification();

    @Nullable
    Notification getDisconnectedNotification();

    @Retention(RetentionPolicy.SOURCE)
    @interface PushConnState {
    }
}
