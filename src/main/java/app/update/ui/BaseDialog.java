/*
 * Builds a shared dialog shell from one layout. The constructor inflates it, caches each section
 * view in public fields, and hides the title bar, icon and icon-title areas until a caller asks
 * for them. Callers and subclasses fill the middle through setContent or addContent, and set up
 * the bottom buttons with setSubmitButton and setCancelButton. The resource-id overloads of those
 * setters resolve the string and delegate to the String versions. The fillScreenWidth flag is read
 * in onStart, so it must be set before the dialog is shown.
 */
package app.update.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.util.ScreenAdapter;

public class BaseDialog extends Dialog {

    public View layoutTitle;
    public ImageView titleBgView;// 标题顶部背景
    public Button submitButton;
    public Button cancelButton;
    public TextView titleView;
    public RelativeLayout contentLayout;
    public boolean fillScreenWidth;
    public ImageView iconTitle;
    public View iconView;
    public LinearLayout msgLayout;
    /**
     * 图标和标题的容器
     */
    public FrameLayout iconTitleLayout;
    /**
     * 图标背景
     */
    public View iconTitleBg;
    public View buttonSeparator;

    /**
     * Uses the Dialog style and runs initViews at once, so every public view field is assigned
     * before any setter can be called.
     */
    public BaseDialog(Context context) {
        super(context, R.style.Dialog);
        initViews();
    }

    /**
     * Calls the superclass setContentView, then looks up each view. Because this method is
     * private, a subclass method with the same name does not replace it. DownloadProgressDialog's
     * initViews therefore runs in addition to this one.
     */
    private void initViews() {
        super.setContentView(R.layout.hh_main_driver_sdk_ride_ex_dialog_layout);
        layoutTitle = findViewById(R.id.layout_title);
        layoutTitle.setVisibility(View.GONE);
        titleView = findViewById(R.id.title_tv);

        iconView = findViewById(R.id.ivIcon);
        iconView.setVisibility(View.GONE);

        iconTitle = findViewById(R.id.ivIconTitle);
        iconTitleLayout = findViewById(R.id.iconTitleLayout);
        iconTitleLayout.setVisibility(View.GONE);
        iconTitleBg = findViewById(R.id.iconTitlebg);

        msgLayout = findViewById(R.id.msg_layout);
        contentLayout = findViewById(R.id.layout_content);
        buttonSeparator = findViewById(R.id.item_btn_sep);

        titleBgView = findViewById(R.id.imgTitleBg);
        submitButton = findViewById(R.id.submit_btn);
        cancelButton = findViewById(R.id.cancel_btn);
    }

    public FrameLayout getIconTitleLayout() {
        return iconTitleLayout;
    }

    public void setTitleText(int titleId) {
        setTitleText(getContext().getString(titleId));
    }

    /**
     * @param isCancel
     */
    public void showWithCancel(boolean isCancel) {
        // Any exception from setCancelable or show is printed and swallowed, so the caller gets no
        // failure signal and the dialog may simply not appear.
        try {
            setCancelable(isCancel);
            super.show();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * 设置取消按钮
     *
     * @param canText
     * @param l
     */
    public void setCancelButton(int canText, android.view.View.OnClickListener l) {
        setCancelButton(getContext().getString(canText), l);
    }

    public void setFillScreenWidth(boolean fillScreenWidth) {
        this.fillScreenWidth = fillScreenWidth;
    }

    public void setTitleText(String title) {
        // Reveals the title bar that initViews hid, each time a title is set.
        layoutTitle.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * 设置layout内容
     *
     * @param resId
     */
    public void setContent(int resId) {
        // Inflates with a null root, so layout params on the resource's root are not applied;
        // addContent supplies its own.
        View content = getLayoutInflater().inflate(resId, null);
        addContent(content);
    }

    public ImageView getTitleBgView() {
        return titleBgView;
    }

    public LinearLayout getMsgLayout() {
        return msgLayout;
    }

    public void addContent(View view) {
        // ViewGroup.addView rejects a view that still has a parent, so such a view is detached
        // first by clearing every child of that parent. It is then added at full width and
        // wrap-content height.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(view, params);
    }

    /**
     * 设置取消按钮
     *
     * @param canText
     * @param l
     */
    public void setCancelButton(String canText, android.view.View.OnClickListener l) {
        cancelButton.setText(canText);
        cancelButton.setVisibility(View.VISIBLE);
        buttonSeparator.setVisibility(View.VISIBLE);
        // Whenever a cancel button is added, the submit button's background switches to the ok
        // selector drawable.
        submitButton.setBackgroundResource(R.drawable.hh_main_driver_sdk_dialog_button_ok_selector);
        // A null listener falls back to a click handler that only dismisses the dialog;
        // setSubmitButton uses the same fallback.
        if (l != null) {
            cancelButton.setOnClickListener(l);
        } else {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    BaseDialog.this.dismiss();
                }
            });
        }

    }

    /**
     * 设置按钮
     *
     * @param submitTextId
     * @param l
     */
    public void setSubmitButton(int submitTextId, android.view.View.OnClickListener l) {
        setSubmitButton(getContext().getString(submitTextId), l);
    }

    /**
     * 设置按钮
     *
     * @param submitText
     * @param l
     */
    public void setSubmitButton(String submitText, android.view.View.OnClickListener l) {
        submitButton.setText(submitText);
        submitButton.setVisibility(View.VISIBLE);
        if (l != null) {
            submitButton.setOnClickListener(l);
        } else {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    BaseDialog.this.dismiss();
                }
            });
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is applied when the window starts, so changing fillScreenWidth on a dialog
        // that has already started has no effect until its next start.
        if (fillScreenWidth) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenAdapter.getScreenWidth();
            getWindow().setAttributes(params);
        }
    }

}
