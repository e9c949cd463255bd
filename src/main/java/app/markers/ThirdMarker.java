/*
 * Provides a final, member-free class whose instances carry no data of their own.
 */
package app.markers;

public final class ThirdMarker {

}
