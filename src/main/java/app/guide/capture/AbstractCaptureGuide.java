/*
 * Supplies empty default bodies for most CaptureCallback events so that a concrete capture guide
 * overrides only the events it needs. onCloseClick, onTimeout, onReadIdCard and attachView have no
 * body here, so every concrete subclass must supply at least those.
 */
package app.guide.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

public abstract class AbstractCaptureGuide implements CaptureAttachListener, CaptureCallback {

    @Override
    public void onVoiceClick() {

    }


    @Override
    public void onRetake() {

    }

    @Override
    public void onImageCaptured(Uri imageUri, int certificateIndex) {

    }

    @Override
    public void onBitmapCaptured(Uri imageUri, Bitmap bitmap, int certificateIndex) {

    }

    @Override
    public void onOpenAlbum(Activity activity) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onRecapture() {

    }

    @Override
    public void onSkip() {

    }

    @Override
    public void onStartCapture() {

    }
}
