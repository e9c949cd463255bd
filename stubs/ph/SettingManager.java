// Stand-in for the device-settings SDK's SettingManager (obfuscated package ph): opens the app's
// notification settings and reports success when notifications are enabled.
package ph;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.didi.sdk.business.api.ContextProvider;

public final class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    public void openSetting(SettingResult.Callback callback) {
        Context context = ContextProvider.instance().getAppContext();
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (RuntimeException ignored) {
            }
        }
        if (callback == null) return;
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(null);
        }
    }
}
