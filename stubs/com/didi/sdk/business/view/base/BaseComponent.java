// Stands in for the business view SDK's component (com.didi.sdk.business.view.base.BaseComponent):
// creates a view and its presenter and joins them.
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseComponent<V extends BaseView, P extends IPresenter> {
    protected V mView;
    protected P mPresenter;

    /**
     * Creates the presenter and the view (container may be null), hands the view to the presenter
     * and creates the presenter, so its state is ready when init returns.
     */
    @SuppressWarnings("unchecked")
    public void init(Context context, ViewGroup container, String tag) {
        mPresenter = onCreatePresenter(context);
        mView = onCreateView(context, container);
        mPresenter.setView(mView);
        bind(mView, mPresenter);
        mPresenter.onCreate(null);
    }

    protected abstract V onCreateView(Context context, ViewGroup container);

    protected abstract P onCreatePresenter(Context context);

    /** Lets the view know its presenter; nothing by default. */
    protected void bind(V view, P presenter) {
    }

    public V getView() {
        return mView;
    }

    public P getPresenter() {
        return mPresenter;
    }
}
