package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kf.universal.pay.biz.model.ErrorMessage;

/**
 * The failure page of a pay panel: the error message and its confirm button (e.g. retry).
 */
public class UniversalFailStateView extends LinearLayout {
    public TextView messageView;
    public TextView confirmButton;

    public UniversalFailStateView(Context context) {
        this(context, null);
    }

    public UniversalFailStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        confirmButton = new TextView(context);
        addView(messageView);
        addView(confirmButton);
    }

    public void setupView(ErrorMessage errorMessage) {
        messageView.setText(errorMessage.message);
        if (errorMessage.confirmBtn != null) {
            confirmButton.setVisibility(VISIBLE);
            confirmButton.setText(errorMessage.confirmBtn.text);
            confirmButton.setOnClickListener(errorMessage.confirmBtn.listener);
        } else {
            confirmButton.setVisibility(GONE);
        }
    }
}
