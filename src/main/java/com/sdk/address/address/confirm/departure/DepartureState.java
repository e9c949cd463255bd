/*
 * Holds the current departure pick as one process-wide mutable object. It keeps position and map
 * center, station name, id and info, a display label and subtitle, a type, a timestamp, and
 * selected and shown flags. Callers read and write it through getInstance, and reset swaps in a
 * fresh object with default values.
 */
package com.sdk.address.address.confirm.departure;

import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.poi.StationInfo;

public class DepartureState {

    /**
     * Defaults are type -1, timestamp 0, not selected, shown, and empty label and subtitle. The
     * station fields, center and position start null.
     */
    public int type = -1;
    public long timestamp = 0;
    public boolean selected = false;
    public static DepartureState instance = null;
    public String stationName;
    public String label = "";
    public LatLng center = null;
    public String subtitle = "";
    public LatLng position = null;
    public StationInfo stationInfo;
    public boolean shown = true;
    public String stationId;

    /**
     * This replaces the instance instead of clearing it, so a reference taken from getInstance
     * before reset keeps the old values. getInstance and reset lock on the class, but the getters
     * and setters do not.
     */
    public synchronized static void reset() {
        instance = new DepartureState();
    }

    public synchronized static DepartureState getInstance() {
        if (instance == null) {
            instance = new DepartureState();
        }
        return instance;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isShown() {
        return shown;
    }

    public int getType() {
        return type;
    }

    public StationInfo getStationInfo() {
        return stationInfo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStationName() {
        return stationName;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStationInfo(StationInfo stationInfo) {
        this.stationInfo = stationInfo;
    }
}
