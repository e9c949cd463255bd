package com.didi.sdk.foundation.map.xmaprouter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * The home heat map view; the map itself is drawn by the map SDK inside it. Keeps the
 * dynamic-price markers it added.
 */
public class XMaprouterView extends FrameLayout {

    public final List<Marker> dynamicPriceMarkers = new ArrayList<>();

    public XMaprouterView(Context context) {
        super(context);
    }

    public XMaprouterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a dynamic-price marker; null without a location. */
    public Marker addDynamicPriceMarker(int bgColorLevel, String title, LatLng location) {
        if (location == null) {
            return null;
        }
        Marker marker = new Marker(title, location);
        dynamicPriceMarkers.add(marker);
        return marker;
    }
}
