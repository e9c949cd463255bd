/*
 * Callback pair that reports an integer count and a string message.
 */
package app.drabeno;

public interface TraceCallback {
    void onCount(int count);

    void onMessage(String messageInfo);
}
