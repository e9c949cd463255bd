/*
 * Bridges a location source to one observer: start registers it as a listener, accepted fixes are
 * cached and forwarded, and stop unregisters it and drops later callbacks. When the source has no
 * latest fix, it builds a location from a route's first point, heading toward the next distinct
 * point, with the source's speed.
 */
package location.feed;

import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.map.outer.model.LatLng;

import geo.GeoMath;

import navigation.guide.Route;

/**
 * @summary 定位生产者
 */
public class LocationProducer implements com.didi.hawiinav.location.LocationListener {

    public static final String TAG = "LocProducer";

    public boolean exited = false;
    public LocationObserver observer;
    public positioning.Location latestLocation;
    public LocationSource locationSource;

    public LocationProducer(LocationSource source) {
        locationSource = source;
    }

    @Override
    public void onLocationChanged(positioning.Location location) {
        // Callbacks that arrive after stop, or that carry null, are dropped and only logged.
        if (!exited && location != null) {
            // Only fixes with status 2 are cached and forwarded; any other status is ignored
            // without a log.
            if (location.status == 2) {
                if (latestLocation == null) {
                    latestLocation = new positioning.Location();
                }
                // The cache object is created once and reused, and the observer receives the
                // caller's instance, not the cached one.
                latestLocation.copyFrom(location);
                if (observer != null) {
                    observer.onLocation(location);
                } else {
                    HWLog.print("hw", "mObserver == null");
                }
            }
        } else {
            HWLog.print("hw", "mExit || location == null");
        }
    }

    public synchronized void start(LocationObserver observer) {
        this.observer = observer;
        exited = false;
        if (locationSource != null) {
            locationSource.addListener(this);
        }
    }

    public synchronized void stop() {
        exited = true;
        observer = null;
        if (locationSource != null) {
            locationSource.removeListener(this);
        }
    }

    public positioning.Location getLocation(Route route) {
        // Routes with fewer than two points yield null before the source is consulted.
        if (route == null || route.points.size() < 2) {
            return null;
        }

        positioning.Location location;

        // A live fix from the source takes precedence over the route-derived one.
        location = locationSource.getLatestLocation();
        if (location != null) {
            HWLog.log(1, TAG, "getLatestLocation=" + location);
            return location;
        }

        location = firstLocationFrom(route);
        HWLog.log(1, TAG, "getFirstPoint=" + location);

        return location;
    }

    public LocationSource getLocationSource() {
        return locationSource;
    }

    @Nullable
    public final positioning.Location firstLocationFrom(Route route) {
        LatLng startPoint = route.points.size() > 0 ? route.points.get(0) : null;
        if (startPoint == null) {
            return null;
        }

        positioning.Location location = new positioning.Location();
        location.latitude = startPoint.latitude;
        location.longitude = startPoint.longitude;
        LatLng toPoint = null;

        if (route.points.size() >= 2) {
            for (int i = 1; i < route.points.size(); i++) {  // 跳过与起点重合的点

                LatLng tmpPoint = route.points.get(i);

                // Example: for points A, A, B the target is B; null entries are passed over too,
                // and if every later point equals A, toPoint stays null.
                if (tmpPoint != null && (startPoint.latitude != tmpPoint.latitude
                        || startPoint.longitude != tmpPoint.longitude)) {
                    toPoint = tmpPoint;
                    break;
                }
            }
        }

        float direction = (toPoint != null) ? GeoMath.calculateBearing(startPoint, toPoint)
                : 0;

        // Both a missing target point and a computed bearing of 0 come out as 360, so direction is
        // never 0.
        location.direction = (direction == 0F) ? 360F : direction;
        location.speed = (locationSource == null) ? 0D : locationSource.getSpeed();

        return location;
    }
}
