// Stand-in for the navigation SDK's map router view (com.didi.nav.sdk.MapRouterView): an empty
// frame where the SDK would draw its navigation entrance.
package com.didi.nav.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;

public class MapRouterView extends FrameLayout implements MapRouterContract.IMapRouterView {
    public MapRouterView(Context context) {
        super(context);
    }
}
