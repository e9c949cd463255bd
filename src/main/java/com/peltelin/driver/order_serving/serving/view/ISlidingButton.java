package com.peltelin.driver.order_serving.serving.view;

/** The slide-to-confirm button's texts, colours and theme. */
public interface ISlidingButton {
    void setSliderText(String text);

    String getSliderText();

    void setSliderTextColor(int color);

    void setSliderTextSize(float size);

    void setFeeText(String feeText);

    void setFeeTextVisible(boolean visible);

    void setFeeTitle(String feeTitle);

    void setFeeTextColor(int color);

    void setFeeTextSize(float size);

    boolean isSliderEnabled();

    void changeTheme(int foregroundType, int bgType);
}
