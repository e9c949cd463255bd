// Stands in for the common map SDK's map factory contract: one implementation per map vendor,
// found through the service registry (META-INF/services/com.didi.common.map.MapFactory).
package com.didi.common.map;

import android.content.Context;

import x.MapAdapter;

public interface MapFactory {
    MapAdapter createMap(Context context, boolean useTextureView);

    MapVendor getVendor();
}
