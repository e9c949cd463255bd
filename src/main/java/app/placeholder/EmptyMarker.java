/*
 * Declares a final class with no members and no behaviour.
 */
package app.placeholder;

public final class EmptyMarker {
}
