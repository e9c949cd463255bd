/*
 * Callback that receives a message string together with its tag.
 */
package app.device;

public interface MessageSink {
    void onMessage(String tag, String message);
}
