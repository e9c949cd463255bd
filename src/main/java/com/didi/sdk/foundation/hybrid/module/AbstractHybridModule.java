package com.didi.sdk.foundation.hybrid.module;

import android.app.Activity;

import com.didi.onehybrid.container.HybridableContainer;

/**
 * Base of the bridge modules a hybrid container exports to its page.
 */
public abstract class AbstractHybridModule {

    protected final HybridableContainer container;

    public AbstractHybridModule(HybridableContainer container) {
        this.container = container;
    }

    public Activity getActivity() {
        return container.getActivity();
    }
}
