// Stand-in for the storage SDK's storageutil.KvLogger: logs to logcat when asked to.
package storageutil;

import android.util.Log;

public class KvLogger {
    public static void log(String tag, String msg, boolean systemLog) {
        if (systemLog) {
            Log.i(tag, msg);
        }
    }
}
