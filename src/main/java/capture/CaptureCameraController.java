/*
 * Camera callback handler for a capture activity that keeps the camera id, zoom factor and focus
 * distance and forwards preview events to a CameraPreview it owns. Preview start and resume both
 * refresh the preview, and foreground changes and drawing pass straight through. A preview state
 * change turns the torch off through the activity before marking the preview active or inactive.
 * Many callbacks are empty or return fixed values. The three settings survive recreation because
 * the constructor reads them from the saved Bundle and saveState writes them back under the same
 * keys.
 */
package capture;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.sdk.foundation.qrscan.camera3.preview.ApplicationInterface;

import preview.CameraPreview;

public class CaptureCameraController implements ApplicationInterface {
    public static final String TAG = "MyApplicationInterface";

    public final CaptureExtendActivity activity;
    public final CameraPreview preview;

    public int cameraId = 0;

    public int zoomFactor = 0;
    public float focusDistance = 0.0f;
    public boolean torchEnabled;

    /**
     * icicle is null on a first launch, which leaves the defaults; a Bundle that lacks a key also
     * yields the default given in the call.
     */
    public CaptureCameraController(CaptureExtendActivity activity, Bundle icicle) {
        this.activity = activity;
        preview = new CameraPreview(activity);
        // restore the saved camera settings, if any
        if (icicle != null) {
            cameraId = icicle.getInt("cameraId", 0);
            zoomFactor = icicle.getInt("zoom_factor", 0);
            focusDistance = icicle.getFloat("focus_distance", 0.0f);
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void setForeground(boolean foreground) {
        preview.onForegroundChanged(foreground);
    }

    @Override
    public void onPreviewStarted() {
        preview.refresh();
    }

    @Override
    public void onCameraError() {
    }

    @Override
    public float getFocusDistance() {
        return focusDistance;
    }

    @Override
    public void onDrawPreview(Canvas canvas) {
        preview.draw(canvas);
    }

    @Override
    public void onPreviewResumed() {
        preview.refresh();
    }

    @Override
    public void onCameraBusy(boolean state) {
    }

    @Override
    public void showMessage(String text, boolean success) {
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public void onError(int res) {
    }

    @Override
    public void onPreviewStateChanged(boolean force, boolean saf) {
        // switch the torch off once the preview is no longer active
        if (!force && torchEnabled) {
            activity.setTorchEnabled(false);
            torchEnabled = false;
        }
        // The flag is forwarded after the torch is handled, so the preview goes inactive with the
        // torch already off.
        preview.setPreviewActive(force);
    }

    public void releasePreview() {
        if (preview != null) {
            preview.release();
        }
    }

    @Override
    public boolean isPreviewPaused() {
        return false;
    }

    /**
     * This setter and the zoom and focus setters below only record values, which the getters and
     * saveState read back.
     */
    @Override
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public void setZoomFactor(int zoom_factor) {
        this.zoomFactor = zoom_factor;
    }

    @Override
    public boolean isFlashEnabled() {
        return false;
    }

    @Override
    public String getFocusMode(boolean capture_burst) {
        return "";
    }

    @Override
    public void onFailedStartPreview() {
    }

    @Override
    public boolean isAutoFocusEnabled() {
        return true;
    }

    @Override
    public void onPictureCompleted() {
    }

    @Override
    public Pair<Integer, Integer> getPreferredPreviewSize() {
        return null;
    }

    @Override
    public void onCaptureStarted() {
    }

    @Override
    public void setFocusDistance(float focus_distance) {
        this.focusDistance = focus_distance;
    }

    @Override
    public String getExposureValue() {
        return "0";
    }

    public CameraPreview getPreview() {
        return this.preview;
    }

    /**
     * These keys must match the ones the constructor reads, or restored values fall back to their
     * defaults.
     */
    public void saveState(Bundle state) {
        state.putInt("cameraId", cameraId);
        state.putInt("zoom_factor", zoomFactor);
        state.putFloat("focus_distance", focusDistance);
    }
}
