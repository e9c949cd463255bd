/*
 * Declares a final class that holds no members.
 */
package com.didi.sdk.foundation.push.didi.notification;

public final class PushNotificationUtils {

}
