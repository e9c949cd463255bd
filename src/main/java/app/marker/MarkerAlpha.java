/*
 * Empty final class with no members, and it cannot be subclassed.
 */
package app.marker;

public final class MarkerAlpha {
}
