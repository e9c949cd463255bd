package com.peltelin.driver.order_serving.serving.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The knob of the slide-to-confirm bar: follows the finger along its parent; slid past
 * {@link #COMPLETE_FRACTION} of the way it completes, else it springs back.
 */
public class SlidingButton extends AppCompatTextView {

    public static final float COMPLETE_FRACTION = 0.8f;

    public interface OnSlidListener {
        void onSlideComplete();

        void onSlideCancel();

        void onSliding(float distance);

        void onSlideStart();
    }

    public String sliderText;
    public String feeText;
    public String feeTitle;
    public boolean feeTextVisible = true;
    public int feeTextColor;
    public float feeTextSize;
    public OnSlidListener listener;
    public float downX = -1;

    public SlidingButton(Context context) {
        super(context);
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnSlidListener listener) {
        this.listener = listener;
    }

    public void setSliderText(String text) {
        sliderText = text;
        updateText();
    }

    public String getSliderText() {
        return sliderText;
    }

    public void setSliderTextColor(int color) {
        setTextColor(color);
    }

    public void setSliderTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setFeeText(String feeText) {
        this.feeText = feeText;
        updateText();
    }

    public void setFeeTextVisible(boolean visible) {
        feeTextVisible = visible;
        updateText();
    }

    public void setFeeTitle(String feeTitle) {
        this.feeTitle = feeTitle;
        updateText();
    }

    public void setFeeTextColor(int color) {
        feeTextColor = color;
    }

    public void setFeeTextSize(float size) {
        feeTextSize = size;
    }

    public void updateText() {
        StringBuilder text = new StringBuilder(sliderText != null ? sliderText : "");
        if (feeTextVisible && !TextUtils.isEmpty(feeText)) {
            text.append(' ');
            if (!TextUtils.isEmpty(feeTitle)) {
                text.append(feeTitle).append(' ');
            }
            text.append(feeText);
        }
        setText(text);
    }

    /** Back to the start position. */
    public void reset() {
        downX = -1;
        setTranslationX(0);
    }

    public float travel() {
        View parent = (View) getParent();
        int width = parent != null ? parent.getWidth() - getWidth() : 0;
        return width > 0 ? width : Math.max(getWidth(), 1);
    }

    /** Touches of the whole bar move the knob. */
    public void handleTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                if (listener != null) {
                    listener.onSlideStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX >= 0) {
                    float moved = Math.max(0, event.getX() - downX);
                    setTranslationX(Math.min(moved, travel()));
                    if (listener != null) {
                        listener.onSliding(moved / travel());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downX < 0) {
                    break;
                }
                float fraction = Math.max(0, event.getX() - downX) / travel();
                if (fraction >= COMPLETE_FRACTION && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    downX = -1;
                    if (listener != null) {
                        listener.onSlideComplete();
                    }
                } else {
                    reset();
                    if (listener != null) {
                        listener.onSlideCancel();
                    }
                }
                break;
            default:
                break;
        }
    }
}
