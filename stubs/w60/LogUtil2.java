// Stand-in for the logging SDK's LogUtil2 (w60): tagged log lines, written to android.util.Log.
package w60;

import android.util.Log;

public final class LogUtil2 {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void error(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
