/*
 * Defines an empty final class that holds no state and adds no behaviour.
 */
package app.markers;

public final class SecondMarker {

}
