/*
 * Sink for the five log levels; LogUtils2 forwards each tagged message to it.
 */
package app.common;

public interface LogPrinter {

    public void v(String tag, String log);

    public void e(String tag, String log);

    public void d(String tag, String log);

    public void i(String tag, String log);

    public void w(String tag, String log);
}
