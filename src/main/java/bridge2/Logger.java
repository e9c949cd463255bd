/*
 * Logging contract with enabled checks for trace, debug, info, warn and error, and tagged output
 * methods. fatal, error and debug2 exist only with a Throwable, and verbose, debug and trace only
 * without one. info and warn come in both forms.
 */
package bridge2;

public interface Logger {

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    void fatal(String tag, String message, Throwable t);

    void error(String tag, String message, Throwable t);

    void warn(String tag, String message, Throwable t);

    void info(String tag, String message, Throwable t);

    void debug2(String tag, String message, Throwable t);

    void verbose(String tag, String message);

    void info(String tag, String message);

    void debug(String tag, String message);

    void trace(String tag, String message);

    void warn(String tag, String message);
}
