package app.detect.ui;

import base.BaseView;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

/**
 * View contract for the collection screen that the presenter drives; all methods are abstract.
 */
public interface CollectView extends BaseView {
    void showOverlay(boolean isShow);

    void animateAlpha(int alpha, Animator.AnimatorListener listener);

    int getViewWidth();

    String getTitleText();

    /**
     * Rectangles are passed as int arrays; their layout is defined by the implementing view.
     */
    void setFaceRect(int[] rect);

    void setBottomText(String text);

    boolean isActive();

    int getViewHeight();

    void setEnabled(boolean isEnabled);

    void setAlphaVisible(boolean isShowAlpha);

    void setImageUri(Uri imgUri);

    void setTextColor(String color);

    void resetView();

    void showError(String msg);

    void setDetectRect(int[] rect);

    boolean isClosed();

    void showToast(String msg);

    void setStatusBarVisible(boolean showStatusBar);

    void setSubtitle(String text);

    void showDialog(String title, String msg);

    void setGuideUri(Uri uri);

    void setCloseEnabled(boolean isEnable);

    void setLoadingVisible(boolean show);

    View getRootView();

    void onInitResult(String initSuccess);

    void setPreviewUri(Uri uri);

    void setTitle(String title);

    int getFrameLeft();

    void hideTips();

    void setTipText(String text);

    void setStep(int index);

    void setMirrored(boolean isMirrored);

    /**
     * Camera preview surface; implementations may return it only after the view is attached.
     */
    GLSurfaceView getSurfaceView();

    int getFrameTop();

    void setWatermarkText(String touristWaterMarkText);

    void setKeepSoundVisible(boolean isShowKeepSound);

    void setBackEnabled(boolean isEnable);

    void setExtraTip(String extraTip);

    void setBackgroundUri(Uri uri);

    void showCapturedImage(Bitmap imageBmp);

    void setFrameVisible(boolean isVisible);

    int getFrameSize();

    void setPreviewBitmap(Bitmap imageBmp);

    void setButtonEnabled(boolean enable);

    void setButtonText(String text);

    boolean isPreviewReady();

    void setActionBarVisible(boolean showActionBar);
}
