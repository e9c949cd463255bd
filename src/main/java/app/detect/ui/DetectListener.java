/*
 * Callbacks for user and camera events raised by a detection screen, such as start, retry, skip,
 * cancel, confirm and camera ready.
 */
package app.detect.ui;

public interface DetectListener {

    void onStart();

    void onRestart();

    void onNextStep();

    void onRetake();

    void onSkip();

    void onCancel();

    void onConfirm();

    void onHelp();

    void onClose();

    void onFailure();

    void onBack();

    void onRetry();

    void onCameraReady();

    void onShootRequire();

    void onVolume();

    void onDetectRectClick();

    void onDetectArea();
}
