// Stand-in for the safety SDK's resource helper: strings from the SDK's application context.
package util;

import appcontext.AppContextHolder;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return AppContextHolder.getAppContext().getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return AppContextHolder.getAppContext().getString(resId, args);
    }
}
