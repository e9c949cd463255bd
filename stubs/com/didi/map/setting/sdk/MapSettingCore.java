// Stands in for the map-setting SDK's feature-status core: a per-storage-type status word whose
// bits are the enabled setting features, plus flags and the map mode.
package com.didi.map.setting.sdk;

import android.content.Context;

public class MapSettingCore {
    private final int type;
    private int status;
    private int flags;
    private int mapMode;

    public MapSettingCore(Context context, int type) {
        this.type = type;
    }

    public boolean isEnabledFor(int featureType, int settingMode) {
        return (getRawStatus(settingMode) & (1 << featureType)) != 0;
    }

    public int getRawStatus(int settingMode) {
        return status;
    }

    public void setRawStatus(int status) {
        this.status = status;
    }

    public boolean isFlagSet(int flag) {
        return (flags & flag) != 0;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getMapMode() {
        return mapMode;
    }

    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    public int getType() {
        return type;
    }
}
