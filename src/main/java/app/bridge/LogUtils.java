/*
 * Declares a final class with an empty body: no fields, constructors or methods.
 */
package app.bridge;

public final class LogUtils {
}
