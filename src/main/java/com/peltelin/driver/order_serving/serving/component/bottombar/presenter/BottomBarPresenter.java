package com.peltelin.driver.order_serving.serving.component.bottombar.presenter;

import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.view.base.IPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.IBottomBar;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;

/** Hands a finished slide of the bottom bar to the page's IBottomBar. */
public class BottomBarPresenter extends IPresenter<IBottomBarView> {
    public IBottomBar bottomBar;

    public BottomBarPresenter(Context context) {
        super(context);
    }

    public void setBottomBar(IBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void onSlideComplete() {
        if (bottomBar != null) {
            bottomBar.onSlideFull(new Bundle());
        }
    }

    @Override
    public void onDestroy() {
        bottomBar = null;
    }
}
