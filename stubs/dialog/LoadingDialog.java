// Stands in for the dialog library's LoadingDialog (dialog.LoadingDialog): a spinner with an
// optional message in a plain Dialog.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

    private final Dialog dialog;
    private final TextView messageView;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        layout.addView(messageView);
        dialog.setContentView(layout);
    }

    /** Spinner only. */
    public void showLoading(boolean cancelable) {
        show(cancelable, null, true);
    }

    public void showDialog(boolean cancelable, String message) {
        show(cancelable, message, true);
    }

    /** Like showDialog, without dimming the screen behind. */
    public void showDialogWithoutDim(boolean cancelable, String message) {
        show(cancelable, message, false);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }

    /** Dismisses the dialog. */
    public void release() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(boolean cancelable, String message, boolean dim) {
        dialog.setCancelable(cancelable);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (dialog.getWindow() != null && !dim) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }
}
