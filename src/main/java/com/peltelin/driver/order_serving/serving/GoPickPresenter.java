package com.peltelin.driver.order_serving.serving;

import android.content.Context;

import com.didi.sdk.business.view.base.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The serving page's presenter: passes the page's lifecycle on to the card and map presenters
 * (each was already created by its component).
 */
public class GoPickPresenter extends IPresenter<Object> {
    public final List<IPresenter> childPresenters = new ArrayList<>();

    public GoPickPresenter(Context context) {
        super(context);
    }

    public void addChildPresenter(IPresenter presenter) {
        if (presenter != null && !childPresenters.contains(presenter)) {
            childPresenters.add(presenter);
        }
    }

    @Override
    public void onStart() {
        for (IPresenter p : new ArrayList<>(childPresenters)) {
            p.onStart();
        }
    }

    @Override
    public void onResume() {
        for (IPresenter p : new ArrayList<>(childPresenters)) {
            p.onResume();
        }
    }

    @Override
    public void onPause() {
        for (IPresenter p : new ArrayList<>(childPresenters)) {
            p.onPause();
        }
    }

    @Override
    public void onStop() {
        for (IPresenter p : new ArrayList<>(childPresenters)) {
            p.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (IPresenter p : new ArrayList<>(childPresenters)) {
            p.onDestroy();
        }
        childPresenters.clear();
    }
}
