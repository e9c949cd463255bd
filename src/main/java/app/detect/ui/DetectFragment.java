/*
 * Adapter for CollectView in which every interface method does nothing or returns a neutral value
 * (false, 0 or null), so a subclass overrides only what its screen shows. init stores the host
 * activity and the listener for user actions, and it must run before findView. findView searches
 * the activity's whole view tree, not a layout owned by this object.
 */
package app.detect.ui;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

public abstract class DetectFragment implements CollectView {

    /**
     * Assigned only by init and used by findView; null until init runs.
     */
    public FragmentActivity activity;

    /**
     * Also assigned only by init; it is the DetectListener that receives this view's user actions.
     */
    public DetectListener listener;

    /**
     * T is inferred from the assignment target, so a wrong view type fails with a
     * ClassCastException at that assignment; the result is null when the id is not in the
     * activity, and the lookup fails with a NullPointerException before init.
     */
    public <T extends View> T findView(@IdRes int viewId) {
        return activity.findViewById(viewId);
    }

    @Override
    public void setButtonEnabled(boolean visible) {

    }

    @Override
    public View getPreviewView() {

        // Null by default, so callers must check for null before attaching a preview.
        return null;
    }

    @Override
    public GLSurfaceView getGlSurfaceView(){
        return null;
    }

    /**
     * Defaults to false, unlike DetectController.isReady, which defaults to true.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    /**
     * Progress, maximum and random counts all default to 0.
     */
    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public int getMaxCount() {
        return 0;
    }

    @Override
    public int getRandomCount() {
        return 0;
    }

    @Override
    public void setVideoUri(Uri uri) {

    }

    @Override
    public void setImageUri(Uri uri) {

    }

    @Override
    public void setUri(Uri uri) {

    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void setInfo(String label, String message) {

    }

    @Override
    public void setPoints(int[] points) {

    }

    @Override
    public void setColors(int[] colors) {

    }

    @Override
    public void setThumbnail(Bitmap bitmap) {

    }

    @Override
    public void setPreviewBitmap(Bitmap bitmap) {

    }

    @Override
    public void setMirrored(boolean mirrored) {

    }

    @Override
    public void setSoundEnabled(boolean enabled) {

    }

    @Override
    public void setStatus(String message) {

    }

    @Override
    public void setDetectEnabled(boolean enabled) {

    }

    @Override
    public void hideView() {

    }

    /**
     * The default never calls the given listener, so code that waits for its callbacks is notified
     * only if a subclass overrides this.
     */
    @Override
    public void startAnimation(int extraX, Animator.AnimatorListener listener) {

    }

    @Override
    public void setDescription(String tip) {

    }

    @Override
    public void setLabel(String title) {

    }

    @Override
    public void setTitle(String text) {

    }

    @Override
    public void setTip(String statusTip) {

    }

    @Override
    public void setHint(String tip) {

    }

    @Override
    public void setPlaying(boolean playing) {

    }

    @Override
    public void setStarted(boolean started) {

    }

    @Override
    public void setRetryEnabled(boolean enabled) {

    }

    @Override
    public void setClickable(boolean clickable) {

    }

    @Override
    public void setCompleted(boolean completed) {

    }

    @Override
    public void setCameraEnabled(boolean enabled) {

    }

    @Override
    public void setOutputUri(Uri outputUri) {

    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    /**
     * Null by default, so callers must check for null before showing the tip.
     */
    @Override
    public String getTipText() {
        return null;
    }

    @Override
    public int getStatusCode() {
        return 0;
    }

    @Override
    public void showError(String errorText) {

    }

    @Override
    public void setStatusText(String statusText) {

    }

    @Override
    public boolean isShowingTip() {

        return false;
    }

    @Override
    public void resetView() {

    }

    @Override
    public void setUploadEnabled(boolean enabled){

    }

    @Override
    public void setSubtitle(String subtitle) {

    }

    @Override
    public void setMessage(String message) {

    }

    @Override
    public void setWarning(String warning){

    }

    @Override
    public void setStep(int step) {

    }

    /**
     * Must be called before findView or any use of the listener.
     */
    public void init(FragmentActivity activity, DetectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * No-op by default, so a subclass must override this to rebuild its views when orientation or
     * size changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

}
