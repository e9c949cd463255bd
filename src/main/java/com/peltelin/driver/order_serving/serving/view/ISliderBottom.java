/*
 * Slider contract that adds a clickable switch and a SlideListener to ISlidingButton.
 */
package com.peltelin.driver.order_serving.serving.view;

import slidelistener.SlideListener;

/***
 * 滑动按钮接口
 */
public interface ISliderBottom extends ISlidingButton {
    void setClickable(boolean clickable);

    /**
     * 给滑动组件设置监听器
     */
    void setViewListener(SlideListener viewListener);
}
