/*
 * Abstract base for one detection step, with defaults that report the step as ready and not
 * loading, finished, skipped or paused, and that return zero, -1, null or do nothing elsewhere.
 * Subclasses must supply onDetectStart and onDetectStop and override the other hooks as needed.
 * The business controller is set through setController and is then used by getPreviewSize and
 * sendResult.
 */
package app.detect.ui;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

import result.ResultCode;

public abstract class DetectController {

    /**
     * Shared by getPreviewSize and sendResult; both dereference it, so it must be assigned before
     * either is called.
     */
    public com.didi.safety.onesdk.business.BusinessController controller;

    /**
     * getPreviewSize returns these arrays themselves, not copies, so a caller that changes an
     * entry changes this controller's size.
     */
    public int[] portraitSize = new int[]{640, 480};
    public int[] landscapeSize = new int[]{1280, 720};

    public boolean isLoading() {
        return false;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isFinished() {
        return false;
    }

    public boolean isSkipped() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }

    /**
     * A vertical config gives {640, 480}; any other gives {1280, 720}.
     */
    public int[] getPreviewSize() {
        return controller.getConfig().isVertical() ? portraitSize : landscapeSize;
    }


    public int getMode() {
        return 0;
    }

    public int getStepCount() {
        return 0;
    }

    public Bitmap getThumbnail() {
        return null;
    }

    public void setAvatar(Bitmap avatar) {

    }

    public Bitmap getBitmap() {
        return null;
    }

    /**
     * Forwards unchanged to the controller's handleResult.
     */
    public void sendResult(ResultCode resultCode, JSONObject params) {
        controller.handleResult(resultCode, params);
    }

    /**
     * Returns -1 by default, so callers must treat a negative index as no matching card.
     */
    public int findCardIndex(GuideResponseResult.Card card) {
        return -1;
    }

    public boolean hasFace() {
        return false;
    }

    public abstract void onDetectStart();

    public abstract void onDetectStop();

    /**
     * Ignored by default; subclasses receive the raw frame bytes with their width and height
     * alongside the result.
     */
    public void onDetectResult(@NonNull DetectResultBean result, byte[] yuv, int width, int height) {

    }

    public void onReset() {

    }

    public void onPause(){

    }

    public float getThreshold() {
        return 0;
    }

    public DetectModel[] getDetectModels() {
        return null;
    }

    public void setController(com.didi.safety.onesdk.business.BusinessController controller) {
        this.controller = controller;
    }

    public com.didi.safety.onesdk.business.BusinessController getController() {
        return controller;
    }
}
