/*
 * Shows a dialog built from a progress layout with one optional message line. Both constructors
 * store the context and build the view. showWithMessage then sets cancelability and the message
 * before showing.
 */
package app.update.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;

public class LoadingDialog extends Dialog {

    public TextView msgView;

    /**
     * Kept for inflating the layout and for resolving the default loading string.
     */
    public Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View view = View.inflate(context,
                R.layout.hh_main_driver_sdk_ride_ex_progress_dialog_layout,
                null);
        super.setContentView(view);
        msgView = view.findViewById(R.id.tv_msg);
    }

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initViews();
	}

    /**
     * (dialog 提示信息)
     */
    public void showLoading(boolean isCancel) {
        showWithMessage(isCancel, context.getString(R.string.hh_main_driver_sdk_loading));
    }

    /**
     * 设置提示信息,消息为空不显示.
     *
     * @param str
     *            提示信息
     */
    public void showWithMessage(boolean isCanCancel, String str) {
        try {
            // Cancelability is set on every show, so a reused instance takes the latest flag. An
            // empty message hides the text view instead of leaving a blank line, and any exception
            // during show is printed and swallowed.
            setCancelable(isCanCancel);
            if (TextUtil.isEmpty(str)) {
                msgView.setVisibility(View.GONE);
            } else {
                msgView.setVisibility(View.VISIBLE);
                msgView.setText(str);
            }

            super.show();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

}
