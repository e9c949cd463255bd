package app.upgrade;

import android.content.Context;
import android.view.View;

import com.peltelin.driver.R;

import app.update.ui.DownloadProgressDialog;
import update.model.UpdateResponse;

/**
 * The built-in upgrade dialog, used when no external one is configured: offers the update, shows
 * the download progress and then the install button. A forced update cannot be dismissed.
 */
public class DefaultUpgradeDialog implements UpgradeDialog {

    /**
     * Told what the user chose in the upgrade dialog.
     */
    public interface UpgradeListener {
        void onUpgrade();

        void onInstall(String apkPath);

        void onCancel();
    }

    public Context context;
    public UpdateResponse response;
    public UpgradeListener listener;
    public DownloadProgressDialog dialog;

    public DefaultUpgradeDialog(Context context) {
        this.context = context;
    }

    @Override
    public void setResponse(UpdateResponse response) {
        this.response = response;
    }

    @Override
    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }

    @Override
    public void build() {
        dialog = new DownloadProgressDialog(context);
        dialog.setTitleText(R.string.net_upgrade_title);
        dialog.showDownloadIcon();
        dialog.setSubmitButton(R.string.net_upgrade_now, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.showProgress();
                if (listener != null) {
                    listener.onUpgrade();
                }
            }
        });
        if (!response.isForce) {
            dialog.setCancelButton(R.string.net_upgrade_later, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismissDialog();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        dialog.showWithCancel(!response.isForce);
    }

    @Override
    public void show() {
        if (dialog != null) {
            dialog.showWithCancel(!response.isForce);
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void setProgress(int progress) {
        dialog.updateProgress(DownloadProgressDialog.MAX_PROGRESS, progress);
    }

    @Override
    public void showInstallButton(boolean isForce, final String oldApkPath) {
        dialog.showDownloadIcon();
        dialog.setSubmitButton(R.string.net_upgrade_install, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInstall(oldApkPath);
                }
            }
        });
        if (isForce) {
            dialog.cancelButton.setVisibility(View.GONE);
            dialog.buttonSeparator.setVisibility(View.GONE);
        } else {
            dialog.setCancelButton(R.string.net_upgrade_later, null);
        }
    }
}
