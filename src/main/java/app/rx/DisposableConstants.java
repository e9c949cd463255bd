/*
 * An empty final class; it declares no constants or other members.
 */
package app.rx;

public final class DisposableConstants {
}
