/*
 * Declares the settings storage contract that MapSettingStorage implements. It covers boolean and
 * int queries, setters, cache, sync and refresh controls, driver info, token and phone access, and
 * lookup of a string by key.
 */
package map.setting.storage;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import app.setting.SettingModel;
import map.setting.DriverInfo;

public interface MapSettingStorageApi {
    //CHECKSTYLE:OFF Javadoc
    boolean isEnabledFor(int mapSettingType);

    /**
     * The implementation reads this from the core for the current setting mode and returns 0 when
     * there is no core.
     */
    int getStatus();

    boolean isFlagSet(int flag);

    int getMapType();

    /**
     * Implementations are free to accept null phone, token or version; MapSettingStorage stores
     * them as empty strings.
     */
    void addExtraDriverInfo(String deviceNumber, int deviceType, String phoneNumber, String token, int flag, String appVersion);
    // CHECKSTYLE:ON

    /**
     * open the page of map setting
     *
     * @param activity 上下文activity
     * @param type     类型
     */
    void openSettingPage(Context activity, int type);

    void reload();

    int getStorageType();

    void setToken(String token);

    void setAutoMode(boolean auto);

    boolean isReady();

    boolean isCacheValid();

    boolean isNetworkAvailable();

    void updateSetting(MapSettingData settingData);

    @Nullable
    MapSettingData getCurrentSetting();

    @Nullable
    MapSettingData getLastSetting();

    void clearCache();

    /**
     * This setter returns a boolean, as do setSyncEnabled, setVehicleMode and setAutoSwitch, while
     * the other setters return nothing.
     */
    boolean setAutoRefresh(boolean enable);

    void registerListener(SettingModel.ResultCallback listener);

    boolean isSyncEnabled();


    boolean isVehicleMode();

    boolean setAutoSwitch(boolean enable);

    boolean isCityAllowed(int cityAllowed);

    boolean isRouteTypeAllowed(int type);

    boolean isSceneAllowed(int sceneType);

    boolean isTypeEnabled(int rawValue);

    boolean isVoiceEnabled();

    boolean isTrafficEnabled();

    boolean isAvoidTolls();

    boolean isSpeechAllowed();

    int getRouteType();

    boolean isLimitEnabled();

    String getCurrentCity();

    boolean isNavigationEnabled();

    boolean isMapTypeSatellite();

    boolean isFeatureEnabled(int navigation);

    boolean isSyncing();

    /**
     * May return null; MapSettingStorage then creates a new DriverInfo when adding driver details.
     */
    DriverInfo getDriverInfo();

    boolean isShowTips();

    boolean isDarkModeOn();

    boolean isLoggedIn();

    boolean isVibrateOn();

    boolean isRecording();

    int getRawStatus();

    int getMapMode();

    @Nullable
    MapSettingData getWorkSetting();

    int getBizType();

    void setCurrentCity(String city);

    void setVoiceEnabled(boolean enable);

    void setTrafficEnabled(boolean enable);

    void setAvoidTolls(boolean enable);

    void setDarkModeOn(boolean enable);

    void setVibrateOn(boolean enable);

    void setShowTips(boolean enable);

    boolean setSyncEnabled(boolean enable);

    boolean setVehicleMode(boolean enable);

    void saveSetting(MapSettingData settingData);

    void setWorkSetting(MapSettingData settingData);

    String getToken();

    String getPhone();

    String getString(String key);
}
