// Stand-in for the onehybrid SDK's FusionWebView: the container's web view with its JS bridge.
package com.didi.onehybrid.container;

import android.content.Context;

import com.didi.onehybrid.android.core.FusionBaseWebView;

public class FusionWebView extends FusionBaseWebView {

    public FusionWebView(Context context) {
        super(context);
    }
}
