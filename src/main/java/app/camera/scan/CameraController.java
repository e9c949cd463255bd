package app.camera.scan;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.didi.sdk.foundation.qrscan.camera3.cameracontroller.CameraControllerException;

import java.util.List;

/**
 * Base class of a controller around a {@link Camera}: opening, preview, zoom, flash and focus.
 */
public abstract class CameraController {
    public static final String CAMERA_CONTROLLER_TAG = "CameraController";

    /**
     * Notified when the state of this controller changes.
     */
    public interface StateListener {
        void onStateChanged(boolean isOpen);
    }

    /**
     * Notified when the controller runs into an error.
     */
    public interface ErrorListener {
        void onError();
    }

    /**
     * Receives the result of an auto-focus request.
     */
    public interface FocusCallback {
        void onFocus(boolean success);
    }

    /**
     * Plain holder whose fields stay null or zero until a getCapabilities implementation fills
     * them.
     */
    public static class CameraCapabilities {
        public List<String> supportedFocusValues;
        public List<String> supportedFlashValues;
        public List<CameraSize> previewSizes;
        public List<CameraSize> videoSizes;
        public List<CameraSize> pictureSizes;
        public boolean isZoomSupported;
        public int maxZoom;
        public List<Integer> zoomRatios;
        public int maxNumFocusAreas;
        public float minimumFocusDistance;
    }

    /**
     * Immutable value type; equals and hashCode use only width and height, so equal sizes work as
     * map keys. For example, 1920x1080 hashes to 60600.
     */
    public static class CameraSize {

        public final int width;
        public final int height;

        public CameraSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object object) {
            // Also covers null, so equals(null) returns false.
            if (!(object instanceof CameraSize)) {
                return false;
            }
            CameraSize other = (CameraSize) object;
            return this.width == other.width && this.height == other.height;
        }

        @Override
        public int hashCode() {
            return width * 31 + height;
        }
    }

    /**
     * Fixed at construction and returned unchanged by getCameraIndex.
     */
    public final int cameraIndex;
    /**
     * Null until a subclass assigns it; getCamera returns it without a check.
     */
    public Camera camera;
    public int cameraState;


    /**
     * Returns object representing camera capabilities.
     *
     * @return CameraCapabilities object.
     */
    public abstract CameraCapabilities getCapabilities() throws CameraControllerException;

    public CameraController(int id) {
        cameraIndex = id;
    }

    /**
     * Returns camera index this instance was constructed with.
     *
     * @return Camera index.
     */
    public int getCameraIndex() {
        return cameraIndex;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Check whether the camera controller is open.
     *
     * @return If it's open, {@code true}, else {@code false}.
     */
    public abstract boolean isCameraOpen();

    /**
     * Set a state listener for this camera controller.
     *
     * @param listener Callback to notify state change.
     */
    public abstract void setStateListener(StateListener listener);


    /**
     * Opens the camera.
     */
    public abstract void open();

    /**
     * Closes the camera.
     */
    public abstract void release();

    public abstract void setDisplayOrientation(int degree);

    public abstract int getCameraOrientation();

    public abstract int getRotation();

    /**
     * Zoom API.
     */
    public abstract boolean isSmoothZoomSupported();

    public abstract int getMaxZoom();

    public abstract void setZoom(int zoom);

    public abstract int getZoom();

    /**
     * Sets the zoom level from a ratio.
     *
     * @param ratio The ratio of zoom level.
     * @return Whether the ratio was applied.
     */
    public abstract boolean setZoomByRatio(float ratio);

    /**
     * Flash mode API.
     */
    public abstract void setFlashMode(String value);


    public abstract String getFlashMode();

    /**
     * Focus API.
     */
    public abstract void autoFocus(FocusCallback callback, boolean isLock);

    public abstract void cancelAutoFocus();

    /**
     * @return The max number of focus areas permitted.
     */
    public abstract int getMaxNumFocusAreas();

    public abstract void setFocusMode(String value);

    /**
     * Metering and exposure lock API.
     */
    public abstract boolean isMeteringSupported();

    public abstract void setAutoExposureLock(boolean isEnabled);

    /**
     * Preview and picture size API.
     */
    public abstract void setPreviewSize(int width, int height);

    public abstract CameraSize getPreviewSize();

    public abstract void setPreviewTexture(SurfaceTexture surfaceTexture) throws CameraControllerException;

    public abstract void setPreviewDisplay(SurfaceHolder surfaceHolder) throws CameraControllerException;

    public abstract void setPictureSize(int width, int height);

    public abstract CameraSize getPictureSize();

    public abstract void setPreviewCallback(Camera.PreviewCallback previewCallback);

    public abstract void takePicture() throws CameraControllerException;


    public abstract boolean setFocusAreas(List<FocusArea> focusAreas);

    public abstract void startPreview();

    public abstract void stopPreview();

    /**
     * @return true if the camera orientation has been locked.
     */
    public boolean isOrientationLocked() {
        return false;
    }

    public abstract String getFocusMode();

    /**
     * Scene and recording hint API.
     */
    public abstract String getSceneMode();

    public abstract void setRecordingHint(boolean hint);

    /**
     * Keeps the given rect reference and weight without range checks.
     */
    public static class FocusArea {
        public final Rect rect;
        public final int weight;

        public FocusArea(Rect rect, int weight) {
            this.rect = rect;
            this.weight = weight;
        }
    }

    /**
     * selectedValue is not checked against values and may be absent from it.
     */
    public static class ListSetting {
        public final List<String> values;
        public final String selectedValue;

        public ListSetting(List<String> values, String selectedValue) {
            this.values = values;
            this.selectedValue = selectedValue;
        }
    }
}
