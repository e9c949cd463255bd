/*
 * Declares a final class with no fields or methods, which therefore cannot be subclassed.
 */
package app.markers;

public final class FirstMarker {

}
