/*
 * A FrameLayout around a SlidingButton inflated from a layout. Styled XML attributes supply its
 * slider and fee texts, and most setters forward straight to that button. setViewListener routes
 * every touch on the track layout to the button and turns its callbacks into a single
 * SlideListener.onSlideComplete per slide. After a completion the slider is disabled, and
 * scheduleSlideReset enables it again one second later. While the user drags, the right-hand image
 * is scaled by the reported distance, capped at 1.
 */
package com.peltelin.driver.order_serving.serving.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltelin.driver.R;

import slidecontract.SlideContract;
import slidelistener.SlideListener;
import app.viewstyle.ViewStyleUtils;

/**
 * 订单滑动结束界面
 */
public class SliderBottom extends FrameLayout implements ISliderBottom,
        SlideContract.SlideView {

    /**
     * Fallback for both text sizes when the attribute is missing. getDimension returns a default
     * unchanged, not converted from sp or dp.
     */
    public static final float DEFAULT_TEXT_SIZE = 21f;
    public String sliderText;
    public SlidingButton slidingButton;
    public int sliderTextColor;
    public int feeTextColor;
    public String feeText;
    /** slide 文字大小 */
    public float sliderTextSize;
    /** 费率文字大小 */
    public float feeTextSize;

    /**
     * This constructor runs init without attributes, so the layout defaults are used.
     */
    public SliderBottom(Context context) {
        super(context);
        init(null);
    }

    public SliderBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SliderBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public SliderBottom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public ImageView rightImage;
    public FrameLayout slideLayout;

    /**
     * 初始化
     */
    public final void init(AttributeSet attrs) {
        // The layout must be inflated into this view before the findViewById lookups, or they find
        // nothing.
        View.inflate(getContext(), R.layout.hh_main_slider_bottom_view, this);
        slidingButton = findViewById(R.id.sl_button);
        rightImage = findViewById(R.id.right_image);
        slideLayout = findViewById(R.id.sl_layout);

        // Attributes missing from attrs read as white, as DEFAULT_TEXT_SIZE, or as null text.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SliderBottom);
        sliderText = typedArray.getString(R.styleable.SliderBottom_slideText);
        sliderTextColor = typedArray.getColor(R.styleable.SliderBottom_slideTextColor, Color.WHITE);
        sliderTextSize = typedArray.getDimension(R.styleable.SliderBottom_slideTextSize, DEFAULT_TEXT_SIZE);
        feeText = typedArray.getString(R.styleable.SliderBottom_feeText);
        feeTextColor = typedArray.getColor(R.styleable.SliderBottom_feeTextColor, Color.WHITE);
        feeTextSize = typedArray.getDimension(R.styleable.SliderBottom_feeTextSize, DEFAULT_TEXT_SIZE);
        // Recycled once all values are copied into fields; the TypedArray must not be read after
        // this.
        typedArray.recycle();

        // Pushes the values just read into the SlidingButton, including null texts when the
        // attributes were absent.
        setSliderText(sliderText);
        setSliderTextSize(sliderTextSize);
        setSliderTextColor(sliderTextColor);
        setFeeText(feeText);
        setFeeTextSize(feeTextSize);
        setFeeTextColor(feeTextColor);

        slidingButton.setGravity(Gravity.CENTER);
        setForegroundGravity(Gravity.CENTER);
    }

    @Override
    public void setSliderText(String text) {
        slidingButton.setSliderText(text);
    }

    @Override
    public String getSliderText() {
        return slidingButton.getSliderText();
    }

    @Override
    public void setSliderTextColor(int color) {
        slidingButton.setSliderTextColor(color);
    }

    /**
     * 设置 slide 文字大小
     */
    @Override
    public void setSliderTextSize(float size) {
        slidingButton.setSliderTextSize(size);
    }

    @Override
    public void setFeeText(String feeText) {
        slidingButton.setFeeText(feeText);
    }

    @Override
    public void setFeeTextVisible(boolean visible) {
        slidingButton.setFeeTextVisible(visible);
    }

    @Override
    public void setFeeTitle(String feeTitle) {
        slidingButton.setFeeTitle(feeTitle);
    }

    @Override
    public void setFeeTextColor(int color) {
        slidingButton.setFeeTextColor(color);
    }

    @Override
    public void setFeeTextSize(float size) {
        slidingButton.setFeeTextSize(size);
    }


    /**
     * Overrides View.setClickable without calling super. It enables or disables both the button
     * and its track instead, and reset runs only when enabling.
     */
    @Override
    public void setClickable(boolean clickable) {
        if (clickable) {
            slidingButton.reset();
        }
        slidingButton.setEnabled(clickable);
        slideLayout.setEnabled(clickable);
    }

    @Override
    public boolean isSliderEnabled() {
        return slidingButton.isEnabled();
    }

    /**
     * 更换主题
     * @param foregroundType 滑动图标的主题
     * @param bgType         控件的背景
     */
    @Override
    public void changeTheme(int foregroundType, int bgType) {
        ViewStyleUtils.setCornerBackground(slidingButton, foregroundType, true, 3);
        ViewStyleUtils.setCornerBackground(slideLayout, bgType, true, 3);
    }



    /**
     * Scales the image equally on both axes around its pivot; a value of 1 restores full size.
     */
    private void setRightWidth(float percent) {
        rightImage.setScaleX(percent);
        rightImage.setScaleY(percent);
    }

    /**
     * Set on completion and cleared by scheduleSlideReset, so the listener fires once per slide.
     */
    public boolean slideCompleted;
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setViewListener(final SlideListener listener) {
        // Returning true consumes the down event, which Android requires for the rest of the
        // gesture to arrive here and be forwarded to the button.
        slideLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                slidingButton.handleTouchEvent(event);
                return true;
            }
        });

        slidingButton.setListener(new SlidingButton.OnSlidListener() {
            @Override
            public void onSlideComplete() {
                // Without a listener nothing happens, not even the disable. The flag is set before
                // the listener runs, so a completion reported again from inside the callback is
                // ignored.
                if (listener != null && !slideCompleted) {
                    slideCompleted = true;
                    SliderBottom.this.setClickable(false);
                    scheduleSlideReset();
                    listener.onSlideComplete();
                    rightImage.clearAnimation();
                }
            }

            @Override
            public void onSlideCancel() {
                // A cancelled slide restores the image to full scale.
                setRightWidth(1);
                rightImage.clearAnimation();
            }

            @Override
            public void onSliding(float distance) {
                // Distances above 1 are clamped: 1.4 scales the image to 1, while 0.3 scales it to
                // 0.3.
                float percent = distance;
                if (distance > 1) {
                    percent = 1;
                }
                setRightWidth(percent);
            }

            @Override
            public void onSlideStart() {
            }
        });
    }

    /**
     * The no-argument Handler posts to the calling thread's looper. After 1000 ms it calls
     * setClickable(true), which also resets the button, and then clears slideCompleted so the next
     * slide can complete.
     */
    public final void scheduleSlideReset() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SliderBottom.this.setClickable(true);
                slideCompleted = false;
            }
        }, 1000L);
    }
}
