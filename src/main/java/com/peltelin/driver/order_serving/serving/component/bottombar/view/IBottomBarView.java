package com.peltelin.driver.order_serving.serving.component.bottombar.view;

import com.didi.sdk.business.view.base.BaseView;
import com.peltelin.driver.order_serving.serving.component.bottombar.presenter.BottomBarPresenter;

/** The serving page's bottom bar: a slide-to-confirm button. */
public interface IBottomBarView extends BaseView {
    void setPresenter(BottomBarPresenter presenter);

    String getSlideText();

    void setSlideText(String text);
}
