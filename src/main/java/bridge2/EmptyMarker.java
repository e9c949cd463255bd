/*
 * Final class that declares no fields, constructors or methods of its own.
 */
package bridge2;

public final class EmptyMarker {
}
