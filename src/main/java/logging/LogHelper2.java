/*
 * Static entry points that forward formatted messages to one shared Logger2. Calls are silently
 * dropped until setLogger supplies a non-null logger.
 */
package logging;

public class LogHelper2 {
    public static Logger2 logger;

    public static void debug(String message, Object... ph) {
        if (logger != null) {
            logger.error(message, ph);
        }
    }

    public static void setLogger(Logger2 logger) {
        LogHelper2.logger = logger;
    }

    public static void info(String message, Object... ph) {
        if (logger != null) {
            logger.info(message, ph);
        }
    }
}
