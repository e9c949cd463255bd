/*
 * Receives messages forwarded by LogHub: trace-level ones through logTrace and info-level ones
 * through log.
 */
package geo.util;

public interface LogSink {
    void logTrace(String message);
    void log(String message);
}
