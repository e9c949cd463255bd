/*
 * Declares a final class that has no fields, constructors or methods.
 */
package app.camera.scan;

public final class CameraUtils {
}
