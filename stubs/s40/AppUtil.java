// Stand-in for the context helper library's AppUtil (s40.AppUtil): app id and channel of the host.
package s40;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppUtil {
    private AppUtil() {
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /** The manifest meta-data "CHANNEL", or "" when the app declares none. */
    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
