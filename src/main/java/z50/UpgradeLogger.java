package z50;

import android.util.Log;

/**
 * Logcat output of the upgrade helpers.
 */
public class UpgradeLogger {

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
