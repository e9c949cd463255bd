/*
 * Shows a bottom bar with a left button, a right button inside a clickable container, and a time
 * label on the right that appears only when text is set. Every constructor runs initViews, which
 * finds the child views and caches two padding sizes. Callers then set text and listeners through
 * the setters. setStyle takes a bit set of Style flags that picks which buttons show, sets the
 * row's side padding, and decides whether the whole bar is visible.
 */
package com.peltelin.driver.order_serving.tripend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.viewstyle.ViewStyleUtils;

public class BottomButtonsView extends FrameLayout {
    public View buttonsLayout;

    public ConstraintLayout rightButtonContainer;
    public KfTextView rightButton;
    public KfTextView rightTimeButton;
    public KfTextView leftButton;

    /**
     * Side padding of the buttons row, in pixels, applied by setStyle: innerMargin when both
     * buttons show and sideMargin when only one does.
     */
    public int innerMargin;
    public int sideMargin;

    public BottomButtonsView(Context context) {
        super(context);
        initViews();

    }

    public BottomButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public BottomButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public BottomButtonsView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Must run before any setter, because every view field stays null until here. It is final so a
     * subclass cannot override a method that the constructors call.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.hh_main_layout_bottom_btn_trip_end, this);
        buttonsLayout = findViewById(R.id.ll_buttons);

        rightButton = findViewById(R.id.btn_right);
        rightTimeButton = findViewById(R.id.btn_right_time);
        leftButton = findViewById(R.id.btn_left);
        rightButtonContainer = findViewById(R.id.cl_right);
        // The right background goes on the container rather than the text, and setRightButton also
        // puts the click listener on the container.
        ViewStyleUtils.setCornerBackground(rightButtonContainer, R.drawable.hh_main_shape_bg_button_common_blue, false, 3);
        ViewStyleUtils.setCornerBackground(leftButton, R.drawable.hh_main_shape_bg_button_common_dark_grey, false, 3);

        innerMargin = getResources().getDimensionPixelSize(R.dimen._5);
        sideMargin = getResources().getDimensionPixelSize(R.dimen._55);
    }

    public void setRightButton(String text, OnClickListener listener) {
        rightButton.setText(text);
        // The listener goes on the container, so taps anywhere in it reach the listener, not only
        // taps on the text.
        rightButtonContainer.setOnClickListener(listener);
    }

    public void hideRightTimeButton() {
        if (rightTimeButton.getVisibility() != View.GONE) {
            rightTimeButton.setVisibility(GONE);
        }
    }

    public void setRightButton(@StringRes int textId, OnClickListener listener) {
        setRightButton(getContext().getString(textId), listener);
    }

    public void setLeftButton(@StringRes int textId, OnClickListener listener) {
        setLeftButton(getContext().getString(textId), listener);
    }

    public void setLeftButton(String text, OnClickListener listener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
    }

    /**
     * Each flag shows or hides its own view and adds one to directionNum. Example: LEFT|RIGHT (3)
     * shows both and pads the row by innerMargin on each side, while RIGHT (2) alone hides the
     * left button and pads by sideMargin.
     */
    public void setStyle(@Style int style) {
        int directionNum = 0;
        if ((style & Style.LEFT) != 0) {
            leftButton.setVisibility(VISIBLE);
            directionNum++;
        } else {
            leftButton.setVisibility(GONE);
        }

        if ((style & Style.RIGHT) != 0) {
            directionNum++;
            rightButtonContainer.setVisibility(VISIBLE);
        } else {
            rightButtonContainer.setVisibility(GONE);
        }

        // A zero style hides the whole bar and returns before touching padding; any other value
        // falls through to set padding and make the bar visible.
        if (style == 0) {
            this.setVisibility(GONE);
            return;
        } else if (directionNum == 2) {
            buttonsLayout.setPadding(innerMargin, buttonsLayout.getPaddingTop(), innerMargin, buttonsLayout.getPaddingBottom());
        } else {
            buttonsLayout.setPadding(sideMargin, buttonsLayout.getPaddingTop(), sideMargin, buttonsLayout.getPaddingBottom());
        }

        this.setVisibility(VISIBLE);
    }

    /**
     * Makes the time label visible on first use, then replaces its text; hideRightTimeButton hides
     * it again.
     */
    public void setTimeRightBtn(String content) {
        if (rightTimeButton.getVisibility() != VISIBLE) {
            rightTimeButton.setVisibility(VISIBLE);
        }

        rightTimeButton.setText(content);
    }

    /**
     * A source-retained flag IntDef, so its values may be OR-ed together; setStyle tests them bit
     * by bit.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {Style.LEFT, Style.RIGHT}, flag = true)
    public @interface Style {
        int LEFT = 0b1;
        int RIGHT = 0b10;
    }
}
