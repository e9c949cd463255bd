package app.detect.ui;

/**
 * The actions a capture page's buttons ask of its collector.
 */
public interface CollectActionListener {
    void onRetry();

    void onNextStep();

    void onCancel();

    void onClose();

    void onHelp();

    void onBack();
}
