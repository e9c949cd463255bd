/*
 * Process-wide log relay. getInstance returns the single VdrLog created in Holder. debug and log
 * forward to the VdrLogger set by setCallback and drop messages silently while none is set.
 */
package app.gnss;

/**
 * vdr中用于日志打印的类
 */
public class VdrLog {

    public VdrLogger callback;

    public static VdrLog getInstance() {
        return Holder.getInstance();
    }

    public VdrLog() {
    }

    public void setCallback(VdrLogger callback) {
        this.callback = callback;
    }

    public void debug(String s) {
        if (null == callback) {
            return;
        }
        callback.logDebug(s);
    }

    public void log(String s) {
        if (null == callback) {
            return;
        }

        callback.log(s);
    }

    public static class Holder {
        public static VdrLog locLogger = new VdrLog();

        public static VdrLog getInstance() {
            return locLogger;
        }

    }
}
