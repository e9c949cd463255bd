// Stand-in for the common map SDK's map view: a plain view holding its map.
package com.didi.common.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final Map map;

    public MapView(Context context) {
        super(context);
        map = new Map(context, MapVendor.DIDI);
    }

    public Map getMap() {
        return map;
    }
}
