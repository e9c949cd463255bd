/*
 * Marker interface for signaling callbacks; it declares no methods of its own.
 */
package app.mivonix;

public interface SignalingCallback {

}
