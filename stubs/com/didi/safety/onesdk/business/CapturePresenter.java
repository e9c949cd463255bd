// Stand-in for the onesdk capture page presenter: what the SDK's capture Activity asks of the
// page's presenter.
package com.didi.safety.onesdk.business;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONObject;

import listeners.StepListener;
import pay.callback.ActionListener;
import pay.callback.ResultListener;
import recognizer.Recognizer;
import result.ResultCode;

public interface CapturePresenter {
    DiSafetyLoading createLoading();
    Bitmap decodeFrame(byte[] data, int width, int height, int texId);
    void exitWithResult(ResultCode resultCode, JSONObject params);
    void finishPage();
    BuryPoint getBuryPoint();
    OneSdkCameraInfo getCameraInfo();
    GuideResponseResult.Card getCard();
    int getCardIndex();
    float getDetectAreaRatio(int state, int errorCode, float x, float y, float w, float h);
    DialogHelper getDialogHelper();
    String getPageId();
    CapturePresenter getPresenter();
    Recognizer getRecognizer();
    boolean isAlgoModelOn();
    boolean isInDetectArea(int state, int errorCode, float x, float y, float w, float h);
    boolean isVoicePlayed();
    void onBackPressed();
    void onCaptureCancel();
    void onCaptureFinish();
    void onCaptureReady();
    void onDestroy();
    void onFlashDetected(boolean isFlashDetected);
    void onImageSaved(Uri uri);
    void onPause();
    void onPermissionsDenied(String[] permissions);
    void onReadIdCard();
    void onResume();
    void onTimeout();
    void playVoice(String url, MediaPlayer.OnCompletionListener completionListener);
    Bitmap processBitmap(Bitmap bitmap);
    void releaseCapture();
    void resetCapture();
    void setActionListener(ActionListener actionListener);
    void setBelong(boolean isBelong);
    void setBrightness(int brightness);
    void setForceClose(boolean forceClose);
    void setResultListener(ResultListener resultListener);
    void setSensorEnabled(boolean sensorType);
    void setStepListener(StepListener stepListener);
    void setUrlPrefix(String urlPre);
    void showErrorMessage(String message);
    void showFragment(Fragment fragment);
    void showHint(String content, int gravity);
    void showTip(String msg);
    void startAnimation(Animator.AnimatorListener animatorListener);
    void startCapture();
}
