/*
 * Sends Carrot log output through one shared LogPrinter. Each call joins the tag and message with
 * two spaces.
 */
package app.carrot.runtime;

import log.LogPrinter;

public class CarrotLog {

    /**
     * Created once when the class loads and shared by every log call.
     */
    public static final LogPrinter logger = com.didi.sdk.logging.hundredtwelvekahbzuery_2.hundredtwelvecovhsmf("Carrot", "Carrot_Log");

    public static void debug(String TAG, String Msg) {
        logger.debug(TAG + "  " + Msg);
    }
    public static void info(String TAG, String Msg) {
        logger.info(TAG + "  " + Msg);
    }
    public static void warn(String TAG, String Msg) {
        logger.warn(TAG + "  " + Msg);
    }

    public static void error(String TAG, String Msg, Throwable th) {
        logger.error(TAG + "  " + Msg, th);
    }

}
