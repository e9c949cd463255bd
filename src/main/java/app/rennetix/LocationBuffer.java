/*
 * Collects location fixes that pass the configured accuracy limit. When asked, it hands them back
 * only if their average speed reaches the minimum, and records whether every fix also stayed at or
 * under the maximum.
 */
package app.rennetix;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.ILocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存一段时间的定位信息
 */
public class LocationBuffer {
    /**
     * 缓存的所有定位点
     */
    private List<ILocation> locations = new ArrayList<>(10);

    /**
     * 速度是否都在有效范围内
     */
    private boolean allInRange;

    /**
     * Speeds arrive in m/s and are turned into km/h by multiplying by 3.6. Example: fixes at 2 and
     * 4 m/s average 10.8 km/h, above a minimum of 10, so the buffer's own list is returned, not a
     * copy. An empty buffer or a low average clears the flag; only the low average returns a fresh
     * empty list. isAllInRange reports the result of the latest call.
     */
    @NonNull
    public List<ILocation> getSpeedFilteredLocations() {
        allInRange = true;
        if (!locations.isEmpty()) {
            double speedSum = 0;
            for (ILocation loc : locations) {
                if (loc.getSpeed() * 3.6 > RenneTixConfig.getInstance().getSpeedMaxKmh()) {
                    allInRange = false;
                }
                speedSum += loc.getSpeed() * 3.6;
            }
            if (speedSum / locations.size() < RenneTixConfig.getInstance().getSpeedMinKmh()) {
                allInRange = false;
                return new ArrayList<>();
            }
        } else {
            allInRange = false;
        }
        return locations;
    }

    public void addLocation(ILocation location) {
        // Null fixes and fixes whose accuracy value exceeds the limit are dropped.
        if (location != null && location.getAccuracy() <= RenneTixConfig.getInstance().getLocAccuracy())
            locations.add(location);
    }

    public boolean isAllInRange() {
        return allInRange;
    }

    public void clear() {
        locations.clear();
    }
}
