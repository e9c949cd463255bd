/*
 * Declares the screen operations a collection flow can ask of its view: titles and texts, step,
 * images and bitmaps, overlays, frames and bar visibility. Nine methods are abstract and must be
 * implemented. Every other method has a default that does nothing or returns 0, false or null, so
 * an implementation overrides only what its screen supports.
 */
package app.detect.ui;

import base.BaseView;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

public interface CollectView extends BaseView {
    default void showOverlay(boolean isShow) { }

    default void animateAlpha(int alpha, Animator.AnimatorListener listener) { }

    /**
     * Geometry getters default to 0, so callers read 0 from any implementation that does not
     * override them.
     */
    default int getViewWidth() { return 0; }

    default String getTitleText() { return null; }

    default void setFaceRect(int[] rect) { }

    default void setBottomText(String text) { }

    /**
     * This status query, isClosed and isPreviewReady all default to false.
     */
    default boolean isActive() { return false; }

    default int getViewHeight() { return 0; }

    default void setEnabled(boolean isEnabled) { }

    default void setAlphaVisible(boolean isShowAlpha) { }

    void setImageUri(Uri imgUri);

    default void setTextColor(String color) { }

    void resetView();

    void showError(String msg);

    default void setDetectRect(int[] rect) { }

    default boolean isClosed() { return false; }

    default void showToast(String msg) { }

    default void setStatusBarVisible(boolean showStatusBar) { }

    void setSubtitle(String text);

    default void showDialog(String title, String msg) { }

    default void setGuideUri(Uri uri) { }

    default void setCloseEnabled(boolean isEnable) { }

    default void setLoadingVisible(boolean show) { }

    /**
     * Defaults to null, as getSurfaceView does, so callers must null-check before use.
     */
    default View getRootView() { return null; }

    default void onInitResult(String initSuccess) { }

    default void setPreviewUri(Uri uri) { }

    void setTitle(String title);

    default int getFrameLeft() { return 0; }

    default void hideTips() { }

    default void setTipText(String text) { }

    void setStep(int index);

    void setMirrored(boolean isMirrored);

    default GLSurfaceView getSurfaceView() { return null; }

    default int getFrameTop() { return 0; }

    default void setWatermarkText(String touristWaterMarkText) { }

    default void setKeepSoundVisible(boolean isShowKeepSound) { }

    default void setBackEnabled(boolean isEnable) { }

    default void setExtraTip(String extraTip) { }

    default void setBackgroundUri(Uri uri) { }

    default void showCapturedImage(Bitmap imageBmp) { }

    default void setFrameVisible(boolean isVisible) { }

    default int getFrameSize() { return 0; }

    void setPreviewBitmap(Bitmap imageBmp);

    void setButtonEnabled(boolean enable);

    default void setButtonText(String text) { }

    default boolean isPreviewReady() { return false; }

    default void setActionBarVisible(boolean showActionBar) { }
}
