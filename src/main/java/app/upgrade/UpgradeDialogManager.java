/*
 * Shows the app-upgrade prompt through one shared manager, preferring the UpgradeConfig dialog and
 * falling back to DefaultUpgradeDialog when none is set or its setup throws. showUpgrade first
 * closes dialogs that are showing, then rejects a null response, a finishing Activity or an
 * Application context. Later progress and install-button calls reach the tracked dialog only while
 * it shows.
 */
package app.upgrade;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.sdk.UpgradeConfig;

import update.log.UpgradeLog;
import update.model.UpdateResponse;

/**
 * Description：封装系统的对话框
 */
public class UpgradeDialogManager {
    public static final String TAG = "UpgradeSDK_Dialog";

    /**
     * Last dialog given a response; cleared only by a successful removeCustomDialog.
     */
    public UpgradeDialog upgradeDialog = null;
    public Dialog defaultDialog = null;

    public static UpgradeDialogManager getInstance() {
        return InstanceHolder.provide();
    }

    public static class InstanceHolder {
        public static UpgradeDialogManager instance = new UpgradeDialogManager();

        public static UpgradeDialogManager provide() {
            return instance;
        }
    }

    public void showDialog() {
        // Calls show on the configured dialog directly, without recording it in upgradeDialog.
        if (UpgradeConfig.iUpgradeDialog != null) {
            UpgradeConfig.iUpgradeDialog.show();
        }
    }

    public boolean isCustomDialogShowing() {
        return upgradeDialog != null && upgradeDialog.isShowing();
    }

    /**
     * 使用外部对话框
     */
    public final boolean showCustomDialog(UpdateResponse updateResponse, final DefaultUpgradeDialog.UpgradeListener listener) {
        // Any exception in setup, such as a null iUpgradeDialog, is caught and reported as false
        // so showUpgrade can fall back; upgradeDialog may already point at the external dialog by
        // then.
        UpgradeLog.debug(TAG, "showCustomDialog");
        boolean isShowSuccess = true;
        try {
            upgradeDialog = UpgradeConfig.iUpgradeDialog;
            upgradeDialog.setResponse(updateResponse);
            upgradeDialog.setListener(listener);
            upgradeDialog.build();

            // When the response carries an apk file, the install button appears at once with its
            // absolute path and force flag.
            if (updateResponse.oldApk != null) {
                UpgradeLog.debug(TAG, "old apk exists, show install btn.");
                upgradeDialog.showInstallButton(updateResponse.isForce, updateResponse.oldApk.getAbsolutePath());
            }


        } catch (Exception e) {
            e.printStackTrace();
            isShowSuccess = false;
            UpgradeLog.debug(TAG, "showCustomDialog failed :" + e.getMessage());
        }
        return isShowSuccess;
    }

    public void setInstallButton(boolean isForce, String apkPath) {
        // Silently ignored unless a tracked dialog exists and is showing, as in updateProgress.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.showInstallButton(isForce, apkPath);
        }
    }

    public void updateProgress(int progress) {
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.setProgress(progress);
        }
    }

    public void removeCustomDialog() {
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            try {
                upgradeDialog.dismiss();
                upgradeDialog = null;
                UpgradeLog.info(TAG, "remove dialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示默认dialog
     */
    public final void showDefaultUpgradeDialog(Context context, UpdateResponse updateResponse, final DefaultUpgradeDialog.UpgradeListener listener) {
        UpgradeLog.debug(TAG, "showDefaultDialog");
        try {
            upgradeDialog = new DefaultUpgradeDialog(context);
            upgradeDialog.setResponse(updateResponse);
            upgradeDialog.setListener(listener);
            upgradeDialog.build();
            if (updateResponse.oldApk != null) {
                UpgradeLog.debug(TAG, "old apk exists, show install btn.");
                upgradeDialog.showInstallButton(updateResponse.isForce, updateResponse.oldApk.getAbsolutePath());
            }
        } catch (Exception e) {
            // Unlike the custom path, a failure here is only logged; there is no further fallback.
            UpgradeLog.debug(TAG, "showDefaultDialog failed :" + e.getMessage());
        }
    }

    public void showRequestDialog(Context context) {

        // Each call makes and shows a new Dialog, overwriting defaultDialog, so only the newest
        // can be closed through dismissDefaultDialog.
        defaultDialog = new Dialog(context);
        defaultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        defaultDialog.setContentView(R.layout.layout_mas_request_dialog);
        defaultDialog.show();
    }

    public void dismissDefaultDialog() {
        try {
            if (defaultDialog != null && defaultDialog.isShowing()
            ) {
                defaultDialog.dismiss();
                defaultDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showUpgrade(final Context context, final UpdateResponse updateResponse, final DefaultUpgradeDialog.UpgradeListener listener) {
        // Runs before any checks, so even a rejected call leaves no previous dialog showing.
        dismissDefaultDialog();
        removeCustomDialog();

        if (updateResponse == null) {
            return;
        }
        // A finishing Activity is skipped and an Application context is refused, since it has no
        // window for a dialog; other Context types continue.
        if ((context instanceof Activity)) {

            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        } else {
            if (context instanceof Application) {
                UpgradeLog.info(TAG, "context is application, can not show a upgradeDialog");
                return;
            }
        }

        // Example: an external dialog whose setup throws makes showCustomDialog return false, so
        // the default dialog is built instead.
        if (UpgradeConfig.iUpgradeDialog != null) {
            if (!showCustomDialog(updateResponse, listener)) {
                showDefaultUpgradeDialog(context, updateResponse, listener);
            }
        } else {
            showDefaultUpgradeDialog(context, updateResponse, listener);
        }
    }
}
