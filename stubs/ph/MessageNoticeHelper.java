// Stand-in for the push SDK's message-notice helper (package ph): reports whether the app may post
// notifications, read from the system.
package ph;

import androidx.core.app.NotificationManagerCompat;

import com.didi.sdk.business.api.ContextProvider;

public final class MessageNoticeHelper {

    private static final MessageNoticeHelper INSTANCE = new MessageNoticeHelper();

    public static MessageNoticeHelper getInstance() {
        return INSTANCE;
    }

    public boolean isMessageNoticeOn() {
        return NotificationManagerCompat.from(ContextProvider.getInstance().getAppContext())
                .areNotificationsEnabled();
    }
}
