/*
 * Moves the map camera to a target point, either instantly or over a 100 ms animation. The move
 * either keeps the current zoom or resets it to MapLevelConfig.DEFAULT_NORMAL_LEVEL. It can also
 * schedule a delayed marker animation; when that animation finishes, a link updater fires only if
 * the camera still sits at the link's POI.
 */
package app.departure;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;
import com.didi.sdk.util.UiThreadHandler;

import link.LinkUpdater;
import maplog.MapLoggerFactory;

public class MapCameraHelper {
    public static final String TAG = "hundredtwelvecovhsmf";


    public static void animateCamera(Map map, LatLng target) {
        moveMapCamera(map, target, true, false);
    }

    /**
     * 移动地图到上车点
     *
     * @param animation   是否加动画
     * @param isZoomToDef 是否直接移动到地图默认级别，为false则移动到同一级别
     */
    public static void moveMapCamera(Map map, LatLng target, boolean animation, boolean isZoomToDef) {
        if (target == null || map == null) {
            return;
        }
        // Any running animation is stopped first, so it cannot keep carrying the camera away from
        // the new target.
        map.stopAnimation();
        if (!animation) {
            if (isZoomToDef) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, MapLevelConfig.DEFAULT_NORMAL_LEVEL));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(target));
            }
            return;
        }
        MapLoggerFactory.getLogger(TAG).info("animateCamera " + target);
        LatLng startPoint = map.getCameraPosition().target;
        MapLoggerFactory.getLogger(TAG).info("map center before moveCamera:" + startPoint);

        long animationMillis = 100;

        if (isZoomToDef) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, MapLevelConfig.DEFAULT_NORMAL_LEVEL), ((int) animationMillis), null);
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLng(target), ((int) animationMillis), null);
        }

        LatLng endPoint = map.getCameraPosition().target;
        MapLoggerFactory.getLogger(TAG).info("map center after moveCamera:" + endPoint);
    }

    public static void recenterAfterMarkerFinish(final Map map, final HpDepartureMarker departureMarker, final LinkUpdater linkUpdater, long delay) {
        // Posts to the UI thread after delay ms, and does nothing when the marker is null. When
        // the marker animation finishes, the link POI's coordinates are compared with the camera
        // center using GeoUtil.isNearLatLng's 0.00001 tolerance. linkUpdater.update runs only if
        // the two match and shouldUpdate allows it. linkUpdater and its POI must be non-null
        // whenever a marker is given, since both are dereferenced.
        UiThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (departureMarker != null) {
                    departureMarker.startAnimation(new DepartureMarkerView.AnimationFinishListener() {
                        @Override
                        public void onFinish() {
                            LatLng linkPointPosition = new LatLng(linkUpdater.getPoi().base_info.lat, linkUpdater.getPoi().base_info.lng);
                            LatLng linkPoint = map.getCameraPosition().target;
                            if (linkPoint != null && GeoUtil.isNearLatLng(linkPointPosition, linkPoint) && linkUpdater.shouldUpdate()) {
                                linkUpdater.update();
                            }

                        }
                    });
                }
            }
        }, delay);
    }
}
