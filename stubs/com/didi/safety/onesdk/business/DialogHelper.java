// Stand-in for the onesdk dialogs of a capture page (AlertDialogs): errors (with the eID error
// code), an error offering the backup card, a custom view, and the cancel confirmation. The
// primary button runs the first action, the other button the second; each closes the dialog.
package com.didi.safety.onesdk.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import dialog.CommonDialog;

public class DialogHelper {
    private final Activity activity;
    private BuryPoint.Params params;
    private int themeColor;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public DialogHelper withParams(BuryPoint.Params trackParams) {
        params = trackParams;
        return this;
    }

    public DialogHelper withThemeColor(int color) {
        themeColor = color;
        return this;
    }

    private static void run(CommonDialog.Action action) {
        if (action != null) {
            action.onClick();
        }
    }

    private AlertDialog show(String message, View view, String primary, CommonDialog.Action primaryAction,
                             String other, CommonDialog.Action otherAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
        if (message != null) {
            builder.setMessage(message);
        }
        if (view != null) {
            builder.setView(view);
        }
        builder.setPositiveButton(primary, (d, w) -> run(primaryAction));
        if (other != null) {
            builder.setNegativeButton(other, (d, w) -> run(otherAction));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public void showError(int code, CommonDialog.Action action) {
        show("The ID card could not be read (" + code + ")", null, "OK", action, null, null);
    }

    public void showSpecialError(int code, CommonDialog.Action action) {
        show("The eID service is unavailable (" + code + ")", null, "OK", action, null, null);
    }

    public void showErrorWithBackup(int code, CommonDialog.Action backup, CommonDialog.Action retry) {
        show("The ID card could not be read (" + code + ")", null, "Use another document", backup, "Try again", retry);
    }

    public void showSpecialErrorWithBackup(int code, CommonDialog.Action backup, CommonDialog.Action retry) {
        show("The eID service is unavailable (" + code + ")", null, "Use another document", backup, "Try again", retry);
    }

    public void showViewDialog(View view, CommonDialog.Action action) {
        show(null, view, "OK", action, null, null);
    }

    public void showViewDialogWithBackup(View view, CommonDialog.Action backup, CommonDialog.Action other) {
        show(null, view, "Use another document", backup, "OK", other);
    }

    public void showCancelConfirm(CommonDialog.Action primaryAction, CommonDialog.Action footAction) {
        show("Quit the verification?", null, "Continue", primaryAction, "Quit", footAction);
    }
}
