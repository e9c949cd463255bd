package app.camera.scan;

import android.hardware.Camera;

/**
 * This class uses {@link Camera#getNumberOfCameras()} to get the number of accessible cameras in the device.
 */
public class ControllerManager extends CameraCountSource {
    public static final String CONTROLLER_MANAGER_KEY = "CControllerManager1";

    @Override
    public int getCameraCount() {
        // Queried on every call; this class keeps no cached count.
        return Camera.getNumberOfCameras();
    }
}
