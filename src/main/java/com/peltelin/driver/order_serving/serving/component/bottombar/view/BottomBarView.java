package com.peltelin.driver.order_serving.serving.component.bottombar.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.peltelin.driver.order_serving.serving.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.order_serving.serving.view.SliderBottom;

/** The bottom bar: holds the slider and passes a finished slide to its presenter. */
public class BottomBarView extends FrameLayout implements IBottomBarView {
    public final SliderBottom slider;
    public BottomBarPresenter presenter;

    public BottomBarView(Context context) {
        super(context);
        slider = new SliderBottom(context, null);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider.setViewListener(() -> {
            if (presenter != null) {
                presenter.onSlideComplete();
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPresenter(BottomBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getSlideText() {
        return slider.getSliderText();
    }

    @Override
    public void setSlideText(String text) {
        slider.setSliderText(text);
    }
}
