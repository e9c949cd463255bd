/*
 * Contract for an upgrade prompt: it receives a response and listener, is built, then shows
 * download progress and an install button.
 */
package app.upgrade;

import update.model.UpdateResponse;

public interface UpgradeDialog {
    void setResponse(UpdateResponse response);

    void show();

    void dismiss();

    void build();

    boolean isShowing();

    void setProgress(int progress);

    void showInstallButton(boolean isForce, final String oldApkPath);

    void setListener(DefaultUpgradeDialog.UpgradeListener listener);
}
