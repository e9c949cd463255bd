// Stands in for the notification SDK's NotificationCenter (notifier): lets the configurator fill
// the builder, then posts the notification with the system NotificationManager (id from the
// builder's custom key, else a running number).
package notifier;

import android.app.NotificationManager;
import android.content.Context;

import com.didi.sdk.business.api.ContextProvider;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import notification.compat.NotificationConfigurator;
import notification.compat.Notifications;

public final class NotificationCenter {
    private static final NotificationCenter INSTANCE = new NotificationCenter();

    private final AtomicInteger nextId = new AtomicInteger(1);

    private NotificationCenter() {
    }

    public static NotificationCenter getInstance() {
        return INSTANCE;
    }

    /** Returns the id posted under, or -1 when there is no builder to post with. */
    public int showNotification(Notifications.ExtendedBuilder builder, NotificationConfigurator configurator) {
        if (builder == null) {
            if (configurator != null) {
                configurator.configure(false, null, new ArrayList<>());
            }
            return -1;
        }
        ArrayList<String> tags = new ArrayList<>();
        if (builder.getGroupKey() != null) {
            tags.add(builder.getGroupKey());
        }
        if (configurator != null) {
            configurator.configure(true, builder, tags);
        }
        if (builder.getSmallIconRes() != 0) {
            builder.setSmallIcon(builder.getSmallIconRes());
        }
        int id = builder.getCustomKey() != null ? builder.getCustomKey().hashCode() : nextId.getAndIncrement();
        Context context = ContextProvider.getInstance().getAppContext();
        NotificationManager nm = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.notify(id, builder.build());
        }
        return id;
    }
}
