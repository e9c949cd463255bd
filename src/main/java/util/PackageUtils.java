package util;

import android.content.Context;

/**
 * Package facts of the running app.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /** The app's package name, or "" without a context. */
    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
