package app.zalmerex;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;

/**
 * Moves the map's camera to a point, keeping the zoom.
 */
public final class MapCameraHelper {

    public static final double DEFAULT_ZOOM = 16;

    private MapCameraHelper() {
    }

    public static void moveCamera(Map map, LatLng target, boolean animate) {
        if (map == null || target == null) {
            return;
        }
        CameraPosition current = map.getCameraPosition();
        map.moveCamera(new CameraPosition(target, current == null ? DEFAULT_ZOOM : current.zoom));
    }
}
