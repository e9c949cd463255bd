/*
 * Declares an abstract source whose subclasses return an integer camera count.
 */
package app.camera.scan;

public abstract class CameraCountSource {

    public abstract int getCameraCount();
}
