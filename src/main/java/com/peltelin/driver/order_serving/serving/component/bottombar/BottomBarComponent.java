package com.peltelin.driver.order_serving.serving.component.bottombar;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;

/** The serving page's bottom bar component. */
public class BottomBarComponent extends BaseComponent<IBottomBarView, BottomBarPresenter> {
    @Override
    protected IBottomBarView onCreateView(Context context, ViewGroup container) {
        return new BottomBarView(context);
    }

    @Override
    protected BottomBarPresenter onCreatePresenter(Context context) {
        return new BottomBarPresenter(context);
    }

    @Override
    protected void bind(IBottomBarView view, BottomBarPresenter presenter) {
        view.setPresenter(presenter);
    }
}
