// Stands in for the map-setting SDK's storage base class: holds the context, feature core, sync
// model and driver; keeps the settings, switches and driver fields in memory, and refresh() syncs
// the settings with the server through the model.
package com.didi.map.setting.sdk;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.setting.SettingModel;
import map.setting.DriverInfo;

public abstract class MapSettingBase {
    public Context context;
    public MapSettingCore core;
    public SettingModel model;
    public DriverInfo driverInfo;

    protected final SettingService settingService = new SettingService();
    private final Map<String, Boolean> switches = new HashMap<>();
    private final Map<String, String> strings = new HashMap<>();
    private final List<SettingModel.ResultCallback> listeners = new CopyOnWriteArrayList<>();
    private MapSettingData currentSetting;
    private MapSettingData lastSetting;
    private MapSettingData workSetting;
    private String currentCity;
    private int routeType;
    private volatile boolean syncing;

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    /** Fetches the driver's settings from the server; listeners hear the result. */
    public void refresh() {
        if (model == null || driverInfo == null) {
            return;
        }
        syncing = true;
        model.requestSettingData(settingService, driverInfo, new SettingModel.ResultCallback() {
            @Override
            public void onResult(int result) {
                onRefreshed(result);
            }
        });
    }

    private void onRefreshed(int result) {
        syncing = false;
        MapSettingData data = settingService.getSettingData(driverInfo.getDriverId());
        if (data != null) {
            updateSetting(data);
        }
        for (SettingModel.ResultCallback l : listeners) {
            l.onResult(result);
        }
    }

    public int getSettingMode() {
        return isVehicleMode() ? 1 : 0;
    }

    private boolean flag(String key, boolean def) {
        Boolean v = switches.get(key);
        return v == null ? def : v;
    }

    public void reload() {
        refresh();
    }

    public int getStorageType() {
        return core != null ? core.getType() : 0;
    }

    public void setToken(String token) {
        strings.put("token", token);
    }

    public void setAutoMode(boolean auto) {
        switches.put("auto", auto);
    }

    public boolean isReady() {
        return currentSetting != null;
    }

    public boolean isCacheValid() {
        return currentSetting != null && currentSetting.isUploadSuccess;
    }

    public boolean isNetworkAvailable() {
        return flag("network", true);
    }

    public void updateSetting(MapSettingData settingData) {
        lastSetting = currentSetting;
        currentSetting = settingData;
    }

    public MapSettingData getCurrentSetting() {
        return currentSetting;
    }

    public MapSettingData getLastSetting() {
        return lastSetting;
    }

    public void clearCache() {
        currentSetting = null;
        lastSetting = null;
        workSetting = null;
    }

    public boolean setAutoRefresh(boolean enable) {
        switches.put("autoRefresh", enable);
        return true;
    }

    public void registerListener(SettingModel.ResultCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public boolean isSyncEnabled() {
        return flag("sync", true);
    }

    public boolean isVehicleMode() {
        return flag("vehicle", false);
    }

    public boolean setAutoSwitch(boolean enable) {
        switches.put("autoSwitch", enable);
        return true;
    }

    public boolean isCityAllowed(int cityId) {
        return true;
    }

    public boolean isRouteTypeAllowed(int type) {
        return true;
    }

    public boolean isSceneAllowed(int sceneType) {
        return true;
    }

    public boolean isTypeEnabled(int rawValue) {
        return core != null && core.isEnabledFor(rawValue, getSettingMode());
    }

    public boolean isVoiceEnabled() {
        return flag("voice", true);
    }

    public boolean isTrafficEnabled() {
        return currentSetting != null ? currentSetting.traffic : flag("traffic", true);
    }

    public boolean isAvoidTolls() {
        return flag("avoidTolls", false);
    }

    public boolean isSpeechAllowed() {
        return currentSetting == null || currentSetting.broadCast;
    }

    public int getRouteType() {
        return currentSetting != null ? currentSetting.pathPreference : routeType;
    }

    public boolean isLimitEnabled() {
        return flag("limit", false);
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public boolean isNavigationEnabled() {
        return currentSetting == null || currentSetting.autoNav;
    }

    public boolean isMapTypeSatellite() {
        return core != null && core.getMapMode() == 1;
    }

    public boolean isFeatureEnabled(int feature) {
        return isTypeEnabled(feature);
    }

    public boolean isSyncing() {
        return syncing;
    }

    public boolean isShowTips() {
        return flag("tips", true);
    }

    public boolean isDarkModeOn() {
        return currentSetting != null && currentSetting.nightMode == 3;
    }

    public boolean isLoggedIn() {
        return driverInfo != null && !driverInfo.isIncomplete();
    }

    public boolean isVibrateOn() {
        return flag("vibrate", false);
    }

    public boolean isRecording() {
        return currentSetting != null && currentSetting.recordLocation;
    }

    public int getRawStatus() {
        return core != null ? core.getRawStatus(getSettingMode()) : 0;
    }

    public int getMapMode() {
        return core != null ? core.getMapMode() : 0;
    }

    public MapSettingData getWorkSetting() {
        return workSetting;
    }

    public int getBizType() {
        return driverInfo != null ? driverInfo.getBizType() : 0;
    }

    public void setCurrentCity(String city) {
        currentCity = city;
    }

    public void setVoiceEnabled(boolean enable) {
        switches.put("voice", enable);
    }

    public void setTrafficEnabled(boolean enable) {
        switches.put("traffic", enable);
        if (currentSetting != null) {
            currentSetting.traffic = enable;
        }
    }

    public void setAvoidTolls(boolean enable) {
        switches.put("avoidTolls", enable);
    }

    public void setDarkModeOn(boolean enable) {
        if (currentSetting != null) {
            currentSetting.nightMode = enable ? 3 : 1;
        }
    }

    public void setVibrateOn(boolean enable) {
        switches.put("vibrate", enable);
    }

    public void setShowTips(boolean enable) {
        switches.put("tips", enable);
    }

    public boolean setSyncEnabled(boolean enable) {
        switches.put("sync", enable);
        return true;
    }

    public boolean setVehicleMode(boolean enable) {
        switches.put("vehicle", enable);
        return true;
    }

    /** Keeps the settings locally and pushes them to the server for the current driver. */
    public void saveSetting(MapSettingData settingData) {
        updateSetting(settingData);
        if (model != null && driverInfo != null && isSyncEnabled()) {
            model.pushSettingData(settingService, driverInfo, settingData);
        }
    }

    public void setWorkSetting(MapSettingData settingData) {
        workSetting = settingData;
    }

    public String getToken() {
        return driverInfo != null ? driverInfo.getExtraId() : strings.get("token");
    }

    public String getPhone() {
        return driverInfo != null ? driverInfo.getTag() : null;
    }

    public String getString(String key) {
        return strings.get(key);
    }
}
