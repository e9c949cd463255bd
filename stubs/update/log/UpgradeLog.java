// Stand-in for the upgrade SDK's logger (update.log.UpgradeLog): writes to logcat.
package update.log;

import android.util.Log;

public final class UpgradeLog {
    private UpgradeLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
