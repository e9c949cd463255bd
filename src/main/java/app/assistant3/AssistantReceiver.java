/*
 * Keeps one static PushStateMonitor registered against the application, and registering cancels
 * first, so a repeated call unregisters the earlier monitor before registering again.
 */
package app.assistant3;

import app.common2.ApplicationUtils;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.foundation.push.didi.connection.PushStateMonitor;

public class AssistantReceiver {

    public static PushStateMonitor monitor;
    public static final String ACTION_GET_DAYINFO = "action.get2.dayinfo";
    public static void cancelAlarm() {
        cancelAssistAlarm();
    }

    public static void cancelAssistAlarm() {
        AppLog.getLogger().info("AssistantReceiver::cancelAssistAlarm");
        // The null check makes a cancel with nothing recorded a no-op, and clearing the field
        // marks that nothing is registered.
        if (monitor != null) {
            PushStateMonitor.unregister(ApplicationUtils.getApplication());
            monitor = null;
        }
    }

    public static void registerAssistAlarm() {
        AppLog.getLogger().info("AssistantReceiver::registAssistAlarm");
        cancelAssistAlarm();
        monitor = new PushStateMonitor();
        PushStateMonitor.register(ApplicationUtils.getApplication());
    }
}
