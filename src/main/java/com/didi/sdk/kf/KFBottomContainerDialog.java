/*
 * A bottom sheet dialog with a title, subtitle, tag, text body, optional custom view, two text
 * buttons and a close button. DialogBuilder fills one DialogParams, and build() creates the
 * fragment and attaches those params by reference. When initView runs, it applies the background,
 * looks up the views, wires the close button and then calls bindParams. bindParams fills texts and
 * buttons from the params. initView and onDismiss read params without a null check, so setParams
 * must be called before the dialog is shown.
 */
package com.didi.sdk.kf;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

import basedialog.BaseBottomDialogFragment;

public class KFBottomContainerDialog extends BaseBottomDialogFragment {
    public TextView titleView;
    public TextView contentText;
    public TextView titleTagView;
    public TextView subtitleView;
    public FrameLayout container;
    public Button leftBtn, rightBtn;
    /**
     * Same object the builder filled, not a copy, so builder setters called before initView still
     * take effect.
     */
    public DialogParams params;

    @Override
    public int getLayoutId() {
        return R.layout.kf_bottom_container_dialog;
    }

    @Override
    public void initView() {
        // If resolving the drawable throws IllegalStateException, the layout's own background
        // stays and setup continues with the views.
        try {
            // Each enum value selects one drawable; a value with no case leaves the background
            // unchanged.
            switch (params.background) {
                case WHITE:
                    rootView.setBackground(getResources().getDrawable(R.drawable.kf_bg_white_top_corner_16dp));
                    break;
                case F5F5F5:
                    rootView.setBackground(getResources().getDrawable(R.drawable.kf_bg_f5f5f5_top_corner_16dp));
                    break;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        this.titleView = rootView.findViewById(R.id.dialog_title);
        // Line limits come from params and default to 2 for both title and subtitle.
        titleView.setMaxLines(params.titleMaxLine);
        this.contentText = rootView.findViewById(R.id.dialog_content);
        this.titleTagView = rootView.findViewById(R.id.dialog_title_tag);
        this.subtitleView = rootView.findViewById(R.id.dialog_subtitle);
        subtitleView.setMaxLines(params.subTitleMaxLine);
        this.container = rootView.findViewById(R.id.dialog_container);
        this.leftBtn = rootView.findViewById(R.id.dialog_btn_left);
        this.rightBtn = rootView.findViewById(R.id.dialog_btn_right);
        rootView.findViewById(R.id.dialog_close).setOnClickListener(view -> onCloseClick(view));

        // Runs last because it writes into every view field assigned above.
        bindParams();
    }


    /**
     * Dismiss is requested before the caller's click listener runs, so a close tap can also reach
     * params.onDismissListener through onDismiss.
     */
    public final void onCloseClick(View v) {
        dismiss();
        if (params.closeBtnClick != null) {
            params.closeBtnClick.onClick(v);
        }
    }

    /**
     * isDismiss is unboxed, so it must be non-null; a null listener just skips the callback after
     * the optional dismiss.
     */
    public final void handleButtonClick(Boolean isDismiss, View.OnClickListener onButtonClick, View v) {
        if (isDismiss) {
            KFBottomContainerDialog.this.dismiss();
        }
        if (onButtonClick != null) {
            onButtonClick.onClick(v);
        }
    }

    /**
     * 设置按钮
     *
     * @param btn     按钮实例
     * @param text    文本
     * @param onClick 按钮点击事件
     */
    public final void setupDismissingButton(final Button btn, String text, final View.OnClickListener onClick) {
        setupButton(btn, text, onClick, true);
    }

    /**
     * Null or empty text hides the button with GONE. Otherwise the button is shown and taps go
     * through handleButtonClick. For example, leftBtnText "" hides the left button.
     */
    public final void setupButton(Button btn, String text, View.OnClickListener onClick, Boolean isDismiss) {
        if (TextUtils.isEmpty(text)) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(text);
            btn.setOnClickListener(v -> handleButtonClick(isDismiss, onClick, v));
        }
    }

    public void setParams(DialogParams params) {
        this.params = params;
    }

    /**
     * Only non-empty texts are applied. Subtitle, tag and content become visible only when set; an
     * empty title keeps the layout's text. With null params this returns before any button is set
     * up.
     */
    private void bindParams() {
        if (params == null) {
            return;
        }

        if (!TextUtils.isEmpty(params.title)) {
            titleView.setText(params.title);
        }

        if (!TextUtils.isEmpty(params.subtitle)) {
            subtitleView.setText(params.subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(params.titleTag)) {
            titleTagView.setText(params.titleTag);
            titleTagView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(params.content)) {
            contentText.setText(params.content);
            contentText.setVisibility(View.VISIBLE);
        }

        // Clears earlier content, then detaches the view from any previous parent, because Android
        // refuses to add a view that already has a parent.
        if (params.contentView != null) {
            container.removeAllViews();
            ViewGroup parent = (ViewGroup) params.contentView.getParent();
            if (parent != null) {
                parent.removeView(params.contentView);
            }
            // Without caller layout params, the view fills the width and wraps its height.
            FrameLayout.LayoutParams lp = params.contentViewLp == null ?
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT) : params.contentViewLp;
            container.addView(params.contentView, lp);

        }

        setupButton(leftBtn, params.leftBtnText, params.leftBtnClick, params.isLeftBtnDismiss);
        setupButton(rightBtn, params.rightBtnText, params.rightBtnClick, params.isRightBtnDismiss);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params.onDismissListener != null) {
            params.onDismissListener.onDismiss(dialog);
        }
    }

    public enum BackgroundEnum {
        WHITE,
        F5F5F5,
    }

    /**
     * Plain holder with defaults: both buttons dismiss on tap, the background is WHITE, and title
     * and subtitle are limited to 2 lines each.
     */
    public static class DialogParams {
        // 主Title
        public CharSequence title;
        // 内容文本
        public CharSequence content;
        // title下面的展示文本
        public CharSequence subtitle;
        // 标题标签
        public String titleTag;

        // 左侧按钮文本
        public String leftBtnText;
        // 右侧按钮文本
        public String rightBtnText;
        // 是否在点击后隐藏
        public Boolean isLeftBtnDismiss = true;
        public Boolean isRightBtnDismiss = true;
        // 左侧按钮点击事件
        public View.OnClickListener leftBtnClick;
        // 右侧按钮点击事件
        public View.OnClickListener rightBtnClick;
        // 关闭按钮点击事件
        public View.OnClickListener closeBtnClick;
        public BackgroundEnum background = BackgroundEnum.WHITE;
        // 弹层按时标题行数,默认2行
        public int titleMaxLine = 2;
        // 弹层按时子标题行数,默认2行
        public int subTitleMaxLine = 2;

        // 中间动态内容,当这个参数有值的时候才有效
        public View contentView;
        // 中间动态内容布局参数,如果没有值,使用默认的
        public FrameLayout.LayoutParams contentViewLp;

        public DialogInterface.OnDismissListener onDismissListener;
    }

    /**
     * Each setter writes into one DialogParams and returns this for chaining. Calling build twice
     * yields two dialogs that share the same params object.
     */
    public static class DialogBuilder {
        public DialogParams params;

        public DialogBuilder() {
            this.params = new DialogParams();
        }

        public DialogBuilder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public DialogBuilder setContent(CharSequence content) {
            params.content = content;
            return this;
        }

        public DialogBuilder setSubtitle(CharSequence subtitle) {
            params.subtitle = subtitle;
            return this;
        }

        public DialogBuilder setTitleTag(String titleTag) {
            params.titleTag = titleTag;
            return this;
        }

        public DialogBuilder setLeftButton(String leftBtnText, View.OnClickListener leftBtnClick) {
            params.leftBtnText = leftBtnText;
            params.leftBtnClick = leftBtnClick;
            return this;
        }

        public DialogBuilder setRightButton(String rightBtnText, View.OnClickListener rightBtnClick) {
            params.rightBtnText = rightBtnText;
            params.rightBtnClick = rightBtnClick;
            return this;
        }

        public DialogBuilder setRightBtnDismiss(Boolean isDismiss) {
            params.isRightBtnDismiss = isDismiss;
            return this;
        }

        public DialogBuilder setLeftBtnDismiss(Boolean isDismiss) {
            params.isLeftBtnDismiss = isDismiss;
            return this;
        }

        public DialogBuilder setCloseBtnClick(View.OnClickListener closeBtnClick) {
            params.closeBtnClick = closeBtnClick;
            return this;
        }

        public DialogBuilder setTitleMaxLine(int maxLine) {
            params.titleMaxLine = maxLine;
            return this;
        }

        public DialogBuilder setSubTitleMaxLine(int maxLine) {
            params.subTitleMaxLine = maxLine;
            return this;
        }

        /**
         * Passes null layout params, so bindParams falls back to full width and wrapped height.
         */
        public DialogBuilder setContentViewOnly(View contentView) {
            return setContentViewWithParams(contentView, null);
        }

        public DialogBuilder setContentViewWithParams(View contentView, FrameLayout.LayoutParams lp) {
            params.contentView = contentView;
            params.contentViewLp = lp;
            return this;
        }


        public DialogBuilder setBackground(BackgroundEnum background) {
            params.background = background;
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            params.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Only attaches the params; the views are bound later in initView.
         */
        public KFBottomContainerDialog build() {
            KFBottomContainerDialog dialog = new KFBottomContainerDialog();
            dialog.setParams(params);
            return dialog;
        }
    }
}
