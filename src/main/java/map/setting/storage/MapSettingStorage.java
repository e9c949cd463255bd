/*
 * Stores map settings and driver details for one type, given at construction: both the core and
 * the model (fields taken from the base class) are built with that type from the application
 * context. addExtraDriverInfo turns null strings into empty ones, merges them into the current
 * driver info or a new one, stores it and then calls refresh. The query methods hand their work to
 * the core, and most of them first check that it exists. openSettingPage picks which settings
 * screen to start.
 */
package map.setting.storage;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.setting.SettingModel;
import com.didi.map.setting.sdk.MapSettingBase;
import com.didi.map.setting.sdk.MapSettingCore;
import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.map.setting.sdk.SettingLog;
import map.setting.DriverInfo;

public class MapSettingStorage extends MapSettingBase implements MapSettingStorageApi {
    public static final String TAG = "ExtraStorage";
    public int type;

    public MapSettingStorage(Context context, int type) {
        // Keeps the application context so the object does not hold a passed Activity; core and
        // model are built after this line so both get the same context and type.
        this.context = context.getApplicationContext();
        this.type = type;
        core = new MapSettingCore(this.context, type);
        model = new SettingModel(this.context, type, true);
    }

    @Override
    public void addExtraDriverInfo(String deviceNumber, int deviceType, String phoneNumber,
                                   String token, int flag, String appVersion) {
        // Null phone, token and version become empty strings and are logged; deviceNumber is
        // passed on unchanged, even when it is null.
        if (phoneNumber == null) {
            phoneNumber = "";
            SettingLog.log(TAG, "addExtraDriverInfo phone == null");
        }
        if (token == null) {
            token = "";
            SettingLog.log(TAG, "addExtraDriverInfo token == null");
        }
        if (appVersion == null) {
            appVersion = "";

            SettingLog.log(TAG, "addExtraDriverInfo appVersion == null");
        }

        // The existing info is updated in place, and a new DriverInfo is made only when none is
        // set; it is stored before refresh runs.
        DriverInfo driverInfo = getDriverInfo();
        if (driverInfo == null) {
            driverInfo = new DriverInfo();
        }
        driverInfo.setValues(deviceNumber, deviceType, phoneNumber, token, flag, appVersion);
        setDriverInfo(driverInfo);

        refresh();
    }

    @Override
    public void openSettingPage(Context context, int mapSettingType) {
        // A null context opens nothing; any other context must be a FragmentActivity, or the cast
        // throws ClassCastException.
        if (context == null) {
            return;
        }

        // type 1 opens the selected page, any other type the navigation page
        if (mapSettingType != 1) {
            MapSettingNavigationActivity.start((FragmentActivity) context,
                    "home", true, type, false);
        } else {
            MapSettingSelectedActivity.start((FragmentActivity) context, true,
                    "home", true, type);
        }
    }

    @Override
    public boolean isEnabledFor(int featureType) {
        // With no core, the four queries return false or 0 instead of throwing.
        return core != null && core.isEnabledFor(featureType, getSettingMode());
    }

    @Override
    public int getStatus() {
        return core != null ? core.getRawStatus(getSettingMode()) : 0;
    }

    @Override
    public boolean isFlagSet(int flag) {
        return core != null && core.isFlagSet(flag);
    }

    @Override
    public int getMapType() {
        return core != null ? core.getMapMode() : 0;
    }

    /**
     * Key whose equality and hash depend on bizType only.
     */
    public static class StorageKey {
        /**
         * storageType plays no part in equals or hashCode, so keys (storageType 1, bizType 5) and
         * (2, 5) are equal and share one map slot.
         */
        public int storageType;
        public int bizType;

        @Override
        public boolean equals(@Nullable Object o) {
            return o != null && o instanceof StorageKey && ((StorageKey) o).bizType == bizType;
        }

        @Override
        public int hashCode() {
            return bizType;
        }
    }

    /**
     * Stores the given object itself; a null here makes the next addExtraDriverInfo create a fresh
     * DriverInfo.
     */
    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

}
