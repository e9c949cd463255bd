// Stand-in for the DiDi dialog library's HHDialogFragment: a bottom-style dialog showing a DialogInfo
// (image, title, content, buttons; a button with btnCountDown counts down and then closes the dialog).
package com.didi.sdk.business.view.dialog.hh.bottom_style;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.tools.widgets.KfTextView;

public class HHDialogFragment extends DialogFragment {
    protected final DialogInfo mDialogInfo;
    private ImageView mImageView;
    private KfTextView mTitleView;
    private KfTextView mContentView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public HHDialogFragment(DialogInfo dialogInfo) {
        mDialogInfo = dialogInfo;
        setCancelable(dialogInfo == null || dialogInfo.cancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mImageView = new ImageView(inflater.getContext());
        mImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mImageView.setVisibility(mDialogInfo != null && mDialogInfo.showHeader != 0 ? View.VISIBLE : View.GONE);
        root.addView(mImageView);
        mTitleView = new KfTextView(inflater.getContext());
        mContentView = new KfTextView(inflater.getContext());
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mDialogInfo != null) {
            boolean titleShown = setTitleText(mDialogInfo.title, null, mDialogInfo.titleGravity);
            setContentText(mDialogInfo.content, null, mDialogInfo.contentGravity, 0, titleShown);
            if (mDialogInfo.button != null) {
                for (DialogButtonInfo info : mDialogInfo.button) {
                    TextView button = new TextView(inflater.getContext());
                    button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    button.setText(info.text);
                    button.setOnClickListener(v -> {
                        if (info.dismissOnClick && !info.onlyCloseForCountDownFinish) dismissAllowingStateLoss();
                    });
                    root.addView(button);
                    setupButton(button, info);
                    if (info.btnCountDown > 0) startCountDown(info.btnCountDown);
                }
            }
        }
        getImageView();
        getTextView();
        return root;
    }

    private void startCountDown(int seconds) {
        onCountDown(seconds);
        mHandler.postDelayed(() -> {
            if (seconds - 1 > 0) startCountDown(seconds - 1);
            else dismissAllowingStateLoss();
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public KfTextView getTextView() {
        return mContentView;
    }

    public TextView getTitleTextView() {
        return mTitleView;
    }

    public TextView getContentTextView() {
        return mContentView;
    }

    public boolean setTitleText(String title, String highlightColor, int titleGravity) {
        if (mTitleView == null) return false;
        boolean shown = title != null && !title.isEmpty();
        mTitleView.setText(title);
        mTitleView.setGravity(titleGravity);
        mTitleView.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    public boolean setContentText(String content, String highlightColor, int contentGravity,
                                  int contentMaxLineCount, boolean titleViewShown) {
        if (mContentView == null) return false;
        boolean shown = content != null && !content.isEmpty();
        mContentView.setText(content);
        mContentView.setGravity(contentGravity);
        if (contentMaxLineCount > 0) mContentView.setMaxLines(contentMaxLineCount);
        mContentView.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    public void setupButton(TextView button, DialogButtonInfo buttonInfo) {
    }

    public void onCountDown(int timeLeftInSecond) {
    }
}
