/*
 * Process-wide logging hub that forwards trace and info messages to one replaceable LogSink. The
 * holder creates the single shared instance, and messages are silently dropped until setSink
 * supplies a non-null sink.
 */
package geo.util;

public class LogHub {
    public LogSink sink;

    public LogHub() {
    }

    public static class InstanceHolder {
        public static LogHub instance = new LogHub();

        public static LogHub getInstance() {
            return instance;
        }
    }

    public static LogHub getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setSink(LogSink sink) {
        this.sink = sink;
    }

    public void trace(String message) {
        if (sink != null) {
            sink.logTrace(message);
        }
    }

    public void info(String message) {
        if (sink != null) {
            sink.log(message);
        }
    }
}
