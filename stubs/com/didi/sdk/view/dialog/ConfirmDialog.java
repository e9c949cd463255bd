// Stands in for the shared SDK's ConfirmDialog (com.didi.sdk.view.dialog.ConfirmDialog): a title,
// a message and two buttons in a DialogFragment.
package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment {
    String title;
    String message;
    String negativeText;
    String positiveText;
    DialogInterface.OnClickListener negative;
    DialogInterface.OnClickListener positive;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, negative).setPositiveButton(positiveText, positive).create();
    }

    public static class ConfirmDialogBuilder {
        private final Context context;
        private final ConfirmDialog dialog = new ConfirmDialog();

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negative = listener;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            dialog.positiveText = context.getString(textRes);
            dialog.positive = listener;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public ConfirmDialog build() {
            return dialog;
        }
    }
}
