/*
 * Declares a location helper's operations: init and destroy, count-sized reads of cached,
 * historical and legacy locations, a single location lookup, token, version, encrypted bytes, and
 * Wi-Fi info either returned directly or delivered through a WifiListCallback.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;

import java.util.List;

public interface IDIDILocBusinessHelper {
    void destroy();

    List<DIDILocation> getCachedLocations(int size);

    byte[] getEncryptedData();

    DIDILocation getLocation(int timeMillis);

    List<DIDILocation> getLocationHistory(int size);

    List<DIDILocation> getLocationsLegacy(int size);

    String getToken();

    String getVersion();

    List<LocDataDef.LocWifiInfo> getWifiInfos();

    void init(Context context);

    void getWifiListAsync(@NonNull Context context, @NonNull AsyncWifiManagerWrapper.WifiListCallback callback);

    /**
     * Unlike getWifiListAsync, takes no Context and allows a null callback.
     */
    void requestWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback callback);
}
