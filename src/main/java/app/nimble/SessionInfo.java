/*
 * Contract exposing the identifier and token of the current session.
 */
package app.nimble;

public interface SessionInfo {
    String getSessionId();
    String getSessionToken();
}
