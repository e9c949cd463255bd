// Stand-in for the common map SDK's projection: web-Mercator screen pixels at the camera's zoom,
// with the camera target at the origin.
package com.didi.common.map;

import android.graphics.PointF;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;

public class Projection {
    private final CameraPosition camera;

    public Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public PointF toScreenLocation(LatLng point) {
        double scale = 256 * Math.pow(2, camera.zoom);
        return new PointF((float) ((x(point) - x(camera.target)) * scale), (float) ((y(point) - y(camera.target)) * scale));
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
