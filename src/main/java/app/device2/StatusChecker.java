/*
 * Two boolean queries an implementer answers: availability and connection.
 */
package app.device2;

public interface StatusChecker {
    public boolean isAvailable();
    public boolean isConnected();
}
