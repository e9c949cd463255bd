package com.didi.sdk.foundation.map.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.sdk.business.api.MapServiceProvider;

/**
 * The map view of a broadcast order card; the map itself is drawn by the map SDK inside it.
 */
public class BroadOrderMapView extends FrameLayout implements MapServiceProvider.BroadOrderMap {
    public BroadOrderMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
