/*
 * Callback that adjusts a Notification.Builder given a success flag and a list of tags.
 */
package notification.compat;

import android.app.Notification;

import java.util.List;

public interface NotificationConfigurator {
    /**
     * Configures the given notification builder.
     */
    void configure(boolean success, Notification.Builder builder, List<String> tags);
}
