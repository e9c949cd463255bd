// Stand-in for the POI SDK's app-info helper (appinfo.AppInfoUtils).
package appinfo;

import android.content.Context;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
