// Stand-in for the business view SDK's KfDialog: a two-button alert (android.app.AlertDialog).
package com.didi.sdk.business.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class KfDialog implements DialogHandler {

    public interface ButtonClickListener {
        void onConfirm();

        void cancel();
    }

    public interface ButtonListener extends ButtonClickListener {
    }

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private ButtonClickListener listener;

    public KfDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public KfDialog setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public KfDialog setContent(CharSequence content) {
        builder.setMessage(content);
        return this;
    }

    public KfDialog setConfirmText(CharSequence text) {
        builder.setPositiveButton(text, (d, w) -> {
            if (listener != null) listener.onConfirm();
        });
        return this;
    }

    public KfDialog setCancelText(CharSequence text) {
        builder.setNegativeButton(text, (d, w) -> {
            if (listener != null) listener.cancel();
        });
        return this;
    }

    public KfDialog setButtonListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public KfDialog show() {
        builder.setCancelable(false);
        dialog = builder.show();
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
