// Stand-in for the onehybrid SDK's container: what hosts a hybrid page and its bridge modules.
package com.didi.onehybrid.container;

import android.app.Activity;

public interface HybridableContainer {
    Activity getActivity();

    com.didi.onehybrid.android.core.FusionBaseWebView getWebView();
}
