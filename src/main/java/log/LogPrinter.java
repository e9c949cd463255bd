package log;

import com.didi.sdk.logging.HeaderType;

import java.util.Map;

/**
 * A named log writer, as com.didi.sdk.logging.LoggerFactory hands out and FileLogger and
 * AbstractLogger implement. The plain-message forms default to info, debug and error.
 */
public interface LogPrinter {

    String getName();

    boolean isEnabled();

    boolean isWriteEnabled();

    void setHeaderType(HeaderType headerType);

    HeaderType getHeaderType();

    void error(String msg, Throwable throwable);

    void error(String msg, Object... args);

    void wtf(String msg, Throwable throwable);

    void wtf(String msg, Object... args);

    void fatal(String msg, Throwable throwable);

    void fatal(String msg, Object... args);

    void warn(String msg, Throwable throwable);

    void warn(String msg, Object... args);

    void notice(String msg, Object... args);

    void info(String msg, Object... args);

    void debugFormat(String msg, Object... args);

    void trace(String msg, Object... args);

    void traceFormat(String msg, Object... args);

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isTraceEnabled();

    void dumpMap(String msg, Map<?, ?> map);

    void printMap(String msg, Map<?, ?> map);

    void verbose(String msg, Object... args);

    void verboseMap(String msg, Map<?, ?> map);

    void infoMap(String msg, Map<?, ?> map);

    void println(String msg);

    void wtfMap(String msg, Map<?, ?> map);

    void write(byte[] bytes);

    void log(String msg);

    void printThrowable(String msg, Throwable throwable);

    default void debug(String msg, Object... args) {
        debugFormat(msg, args);
    }

    default void print(String msg) {
        println(msg);
    }
}
