/*
 * Adds a download panel to the base dialog's content area and switches between an idle download
 * icon and a ring progress bar with percent text. While progress is shown, the cancel button
 * becomes a non-clickable status label, and the submit button and separator are hidden. Raw byte
 * or item counts arrive through updateProgress and are scaled to 0 to MAX_PROGRESS.
 */
package app.update.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.tools.widgets.RingProgressBar;
import com.peltelin.driver.R;
import com.peltelin.driver.util.HtmlTextUtils;

public class DownloadProgressDialog extends BaseDialog {

    /**
     * Scale shared by the ring bar and the percent text.
     */
    public static final int MAX_PROGRESS = 100;

    public ImageView downloadIcon;
    public LinearLayout progressLayout;
    public TextView progressValue;
    public EditText messageEdit;
    public TextView titleView2;
    public RingProgressBar progressBar;

    public DownloadProgressDialog(Context context) {
        super(context);
        initViews();
    }

    public void showDownloadIcon(){
        downloadIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    public void showProgress(){
        downloadIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        setTipButton(HtmlTextUtils.getString(getContext(), R.string.hh_main_txt_upgrade_percent));
    }

    public final void initViews() {
        // setContent must run before these lookups, because the ids live in the inflated panel,
        // which findViewById only reaches once it is inside the dialog. Being non-cancelable, the
        // dialog ignores back presses and outside touches.
        super.setContent(R.layout.hh_main_update_dialog_layout);
        downloadIcon = findViewById(R.id.update_dialog_download_icon);
        progressBar = findViewById(R.id.update_dialog_progress_bar);
        progressLayout = findViewById(R.id.update_dialog_progress);
        progressValue = findViewById(R.id.update_dialog_progress_value);
        titleView2 = findViewById(R.id.update_dialog_title);
        messageEdit = findViewById(R.id.update_dialog_msgs_et);
        messageEdit.setCursorVisible(false);
        setCancelable(false);
        progressBar.setmMax(MAX_PROGRESS);
    }


    public void setTipButton(String text) {
        cancelButton.setText(text);
        cancelButton.setTextColor(getContext().getResources().getColor(R.color.hh_main_color_update_dialog_loading));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setClickable(false);
        cancelButton.setBackgroundResource(R.drawable.hh_main_dialog_button_selector);
        submitButton.setVisibility(View.GONE);
        buttonSeparator.setVisibility(View.GONE);
    }

    public void dismissDialog() {
        try {
            // Listeners are cleared after dismiss, and any exception is logged rather than thrown.
            dismiss();
            submitButton.setOnClickListener(null);
            cancelButton.setOnClickListener(null);
        } catch (Exception e) {
            AppLog.l().d( "removeDialog-exception");
        }
    }

    public void setMessage(String message) {
        messageEdit.setVisibility(View.VISIBLE);
        messageEdit.setText(message);

    }

    public void setDialogTitle(String title) {
        titleView2.setText(title);
    }

    public void updateProgress(int max, int value) {
        // Truncates toward zero. For example, max 2048 with value 512 gives 25, and value 2047
        // gives 99. With max 0, a positive value gives Infinity, which casts to Integer.MAX_VALUE
        // and is then capped to 100.
        int progress = (int) (value * 1.0 / max * MAX_PROGRESS);
        progress = progress > MAX_PROGRESS ? MAX_PROGRESS : progress;
        progressBar.setProgress(progress);
        progressValue.setText(String.valueOf(progress));
    }
}
