/*
 * Static logging front end that forwards tagged messages at five levels to a LogPrinter plugged in
 * through setPrinter. Until a printer is set, every call is dropped. The deprecated
 * single-argument overloads pass DEFAULT_TAG as the tag.
 */
package app.common;

public class LogUtils2 {

    @Deprecated
    public static final String DEFAULT_TAG = "";

    /**
     * Static and shared by all threads, so a printer set anywhere applies to every caller.
     */
    public static LogPrinter sPrinter;
    public static boolean sEnable;

    public static void setPrinter(LogPrinter printer) {
        sPrinter = printer;
    }

    public static void setEnabled(boolean enabled) {
        sEnable = enabled;
    }

    public static void verbose(String tag, String message) {
        // A message reaches the printer only when sPrinter is set, which guards against calling a
        // null printer.
        if ((sPrinter != null || !sEnable) && sPrinter != null)
            sPrinter.v(tag, message);
    }

    public static void error(String tag, String message) {
        if ((sPrinter != null || !sEnable) && sPrinter != null)
            sPrinter.e(tag, message);
    }

    @Deprecated
    public static void error(String message){
        error(DEFAULT_TAG,message);
    }

    public static void debug(String tag, String message) {
        if ((sPrinter != null || !sEnable) && sPrinter != null)
            sPrinter.d(tag, message);
    }

    @Deprecated
    public static void debug(String message) {
        debug(DEFAULT_TAG, message);
    }

    public static void info(String tag, String message) {
        if ((sPrinter != null || !sEnable) && sPrinter != null)
            sPrinter.i(tag, message);
    }


    public static void warn(String tag, String message) {
        if ((sPrinter != null || !sEnable) && sPrinter != null)
            sPrinter.w(tag, message);
    }
}
