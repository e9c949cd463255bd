// Stands in for the business view SDK's presenter base (com.didi.sdk.business.view.base.IPresenter):
// holds the context and the view, and receives the page's lifecycle.
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

public abstract class IPresenter<V> {
    protected Context mContext;
    protected V mView;

    public IPresenter(Context context) {
        this.mContext = context;
    }

    public void setView(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    public void onCreate(Bundle arguments) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
