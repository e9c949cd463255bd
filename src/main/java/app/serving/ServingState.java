/*
 * Marker type returned by ServingController.getState; it declares no members.
 */
package app.serving;

public interface ServingState {
}
