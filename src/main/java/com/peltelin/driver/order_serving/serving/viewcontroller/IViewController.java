package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.view.KeyEvent;
import android.view.View;

import com.peltelin.driver.order_serving.serving.GoPickPresenter;

/** Builds and drives the serving page's views for one kind of order. */
public interface IViewController {
    void bindView(View view, GoPickPresenter presenter);

    void onDestroy();

    boolean onKeyDown(int keyCode, KeyEvent event);
}
