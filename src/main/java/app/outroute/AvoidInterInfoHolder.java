/*
 * Stores a list of NavRouteAvoidInterInfo entries with a loaded flag, and every accessor holds the
 * instance lock. setRawDataList keeps the given list, which may be null, by reference and sets the
 * flag. invalidate only resets the flag, while clear also empties the current list in place.
 */
package app.outroute;

import androidx.annotation.Nullable;

import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;

import java.util.ArrayList;
import java.util.List;

public class AvoidInterInfoHolder {
    
    public List<NavRouteAvoidInterInfo> rawDataList = new ArrayList<>();
    public boolean loaded = false;

    public synchronized void clear() {
        if (!CollectionsUtils.isEmpty(rawDataList)) {
            rawDataList.clear();
        }
        loaded = false;
    }

    public synchronized void setRawDataList(@Nullable List<NavRouteAvoidInterInfo> rawDataList) {
        this.rawDataList = rawDataList;
        loaded = true;
    }

    public synchronized void invalidate() {
        loaded = false;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that iterate it do so outside this
     * lock.
     */
    public synchronized List<NavRouteAvoidInterInfo> getRawDataList() {
        return rawDataList;
    }
}
