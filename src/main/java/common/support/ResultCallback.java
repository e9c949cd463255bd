/*
 * Receives an operation's success flag and an untyped result object.
 */
package common.support;

public interface ResultCallback {
    void onStatus(boolean success);
    void onData(Object data);
}
