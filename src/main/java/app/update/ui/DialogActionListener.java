/*
 * Callback pair for a dialog's confirm and cancel actions.
 */
package app.update.ui;

public interface DialogActionListener {
    void onConfirm();
    void cancel();
}
