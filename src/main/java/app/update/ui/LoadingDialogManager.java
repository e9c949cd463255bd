/*
 * Keeps at most one LoadingDialog per manager. Each show call dismisses and drops the previous
 * dialog, builds a new one, attaches the shared cancel listener and shows it. The showing flag is
 * set after a show. It is cleared when the user cancels through the listener, and by release,
 * which also dismisses the dialog.
 */
package app.update.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.peltelin.driver.R;

/**
 * 加载Dialog UI管理
 *
 */
public class LoadingDialogManager {

    public Context context;
    public boolean showing = false;
    public LoadingDialog dialog;

    /**
     * dialog 取消监听
     */
    public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            // Fires only on cancel, such as a back press on a cancelable dialog. A plain dismiss
            // does not reach this listener, so it does not reset the flag.
            setShowing(false);

        }
    };

    public LoadingDialogManager(Context context) {
        this.context = context;
    }

    /**
     * 设置是否展示中
     *
     * @param showing
     */
    private void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * 弹dialog
     *
     * @param str
     */
    public void showDialog(boolean isCanCancel, String str) {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            dialog = new LoadingDialog(context);
            dialog.setOnCancelListener(cancelListener);
            dialog.showWithMessage(isCanCancel, str);
            showing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示无半透明遮罩的对话框
     *
     * @param isCanCancel
     * @param str
     */
    public void showDialogWithoutDim(boolean isCanCancel, String str) {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // Same replace-and-show sequence as showDialog, differing only in the theme passed to
            // LoadingDialog.
            dialog = new LoadingDialog(context, R.style.LoadingDialogWithoutDim);
            dialog.setOnCancelListener(cancelListener);

            dialog.showWithMessage(isCanCancel, str);
            showing = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示Loading
     *
     * @param isCanCancel 是否可以取消
     */
    public void showLoading(boolean isCanCancel) {
        try {
            showDialog(isCanCancel, context.getString(R.string.hh_main_driver_sdk_loading));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否正在展示
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * 关闭并释放对话框
     */
    public void release() {
        // The context is cleared only when a dialog was held. The dialog reference and the showing
        // flag are reset in every case, and exceptions from dismiss are ignored.
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                context = null;
            }
        } catch (Exception e) {
        }
        dialog = null;
        showing = false;
    }

}
