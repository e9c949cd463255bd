package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.view.onecar.ICardView;

/**
 * One row of the pay page's fee summary: name and value, a checkbox (or link arrow) for
 * deductions, and the goods card shown under a matching row.
 */
public class UniversalTopAreaView extends LinearLayout {
    public final TextView nameView;
    public final TextView valueView;
    public final ImageView checkboxView;
    public final FrameLayout cardContainer;

    public UniversalTopAreaView(Context context) {
        this(context, null);
    }

    public UniversalTopAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout line = new LinearLayout(context);
        nameView = new TextView(context);
        valueView = new TextView(context);
        checkboxView = new ImageView(context);
        line.addView(nameView);
        line.addView(valueView);
        line.addView(checkboxView);
        addView(line);
        cardContainer = new FrameLayout(context);
        addView(cardContainer);
    }

    /** Shows the row; the checkbox shows for a deduction link or a deduction choice. */
    public void bind(UniversalViewModel.TotalFeeItem item, boolean hasDeductionLink, boolean isSaveCard) {
        nameView.setText(item.name);
        valueView.setText(item.value);
        checkboxView.setVisibility(hasDeductionLink || item.isShowDeductionCheckbox ? VISIBLE : GONE);
    }

    public void setCardView(ICardView cardView) {
        cardContainer.removeAllViews();
        if (cardView != null && cardView.getView() != null) {
            View v = cardView.getView();
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            cardContainer.addView(v);
        }
    }

    public void setCheckboxOnClickListener(View.OnClickListener listener) {
        checkboxView.setOnClickListener(listener);
    }

    public void setCheckboxSelected(boolean selected) {
        checkboxView.setSelected(selected);
    }

    public void reset() {
        nameView.setText(null);
        valueView.setText(null);
        checkboxView.setVisibility(GONE);
        cardContainer.removeAllViews();
    }
}
