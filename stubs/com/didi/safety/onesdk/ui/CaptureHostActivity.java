// Stand-in for the onesdk capture Activity that hosts the app's capture and guide views: it makes
// the view named by EXTRA_VIEW (an app.detect.ui.DetectFragment or app.guide.capture.BaseGuideView
// subclass), shows its layout and binds it; the view's clicks come back here as events, which the
// SDK would act on (they are kept in order in events).
package com.didi.safety.onesdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.detect.ui.DetectFragment;
import app.detect.ui.DetectListener;
import app.guide.capture.BaseGuideView;
import app.guide.capture.CaptureCallback;

public class CaptureHostActivity extends FragmentActivity implements DetectListener, CaptureCallback {
    public static final String EXTRA_VIEW = "view";

    public final List<String> events = new ArrayList<>();
    public Object view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_VIEW);
        try {
            view = Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            finish();
            return;
        }
        if (view instanceof DetectFragment) {
            setContentView(((DetectFragment) view).getLayout());
            ((DetectFragment) view).init(this, this);
        } else if (view instanceof BaseGuideView) {
            setContentView(((BaseGuideView) view).getLayout());
            ((BaseGuideView) view).attach(this, this);
        } else {
            finish();
        }
    }

    private void event(String name) {
        events.add(name);
    }

    // DetectListener
    @Override public void onStart() { super.onStart(); }
    @Override public void onRestart() { super.onRestart(); }
    @Override public void onNextStep() { event("nextStep"); }
    @Override public void onRetake() { event("retake"); }
    @Override public void onSkip() { event("skip"); }
    @Override public void onCancel() { event("cancel"); }
    @Override public void onConfirm() { event("confirm"); }
    @Override public void onHelp() { event("help"); }
    @Override public void onClose() { event("close"); finish(); }
    @Override public void onFailure() { event("failure"); }
    @Override public void onBack() { event("back"); }
    @Override public void onRetry() { event("retry"); }
    @Override public void onCameraReady() { event("capture"); }
    @Override public void onShootRequire() { event("shootRequire"); }
    @Override public void onVolume() { event("volume"); }
    @Override public void onDetectRectClick() { event("detectRect"); }
    @Override public void onDetectArea() { event("detectArea"); }

    // CaptureCallback
    @Override public void onCloseClick() { event("close"); finish(); }
    @Override public void onExit() { event("exit"); }
    @Override public void onTimeout() { event("timeout"); }
    @Override public void onStartCapture() { event("startCapture"); }
    @Override public void onRecapture() { event("recapture"); }
    @Override public void onVoiceClick() { event("voice"); }
    @Override public void onImageCaptured(Uri uri, int certificateIndex) { event("image"); }
    @Override public void onBitmapCaptured(Uri uri, Bitmap bitmap, int certificateIndex) { event("bitmap"); }
    @Override public void onOpenAlbum(Activity activity) { event("album"); }
    @Override public void onReadIdCard() { event("readIdCard"); }
}
