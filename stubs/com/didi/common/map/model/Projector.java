// Stands in for the common map SDK's screen projector handed to overlays (map <-> screen points).
package com.didi.common.map.model;

import android.graphics.PointF;

public interface Projector {
    PointF toScreenPoint(LatLng point);

    LatLng fromScreenPoint(PointF point);
}
