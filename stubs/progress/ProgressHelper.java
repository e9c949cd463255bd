// Stand-in for the share SDK's progress dialog helper (progress.ProgressHelper).
package progress;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressHelper {

    private ProgressDialog dialog;

    public void showProgress(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
