// Stand-in for the dfbase SDK's loading indicator: a non-cancelable dialog with a spinner.
package com.didichuxing.dfbasesdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class DiSafetyLoading {
    private final Dialog dialog;
    private int iconRes;

    public DiSafetyLoading(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
    }

    public DiSafetyLoading setIconRes(int res) {
        iconRes = res;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
