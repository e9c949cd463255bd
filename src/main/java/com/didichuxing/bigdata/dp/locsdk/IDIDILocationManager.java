/*
 * Declares the location manager's surface: starting locating or navigation locating with
 * listeners, registering tagged listeners and unregistering them with or without a task id,
 * setters for mode, scene, identifiers, cache directory, mock, logging and background use, and
 * queries for the last location and reverse-geocode result, counters, status flags and service,
 * network and sensor state. Only the signatures and the nullability annotations are fixed here.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

public interface IDIDILocationManager {
    void clearCache();

    int getErrorCount();

    DIDILocation getLastLocation();

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    ReverseGeoResult getLastReverseGeo();

    int getSensorStatusFlags();

    String getLocCenterInfo();

    String getSessionId();

    /**
     * The provider name must not be null; the result may be null.
     */
    @Nullable
    Location getSystemLocation(@NonNull String providerName);

    int getSuccessCount();

    DIDILocationUpdateOption getUpdateOption();

    String getVersion();

    String getExtraInfo();

    boolean isOfflineMode();

    boolean isInitialized();

    boolean isJammerDetected();

    boolean isRunning();

    boolean isSensorAvailable();

    boolean isDriftAndLowConfidence();

    int registerTaggedListener(DIDILocationListener listener, String tag);

    void release();

    void reportPoi(String type, RpcPoiBaseInfo fromPoi, RpcPoiBaseInfo toPoi, List<RpcPoiBaseInfo> poiList);

    void setBackgroundEnabled(boolean enabled);

    void setBizTag(String bizTag);

    void setCacheDir(File dir);

    void setExtra(Object extra);

    void setLocateMode(Config.LocateMode locateMode);

    void setLoggingEnabled(boolean enabled);

    void setScanInterval(int interval);

    void setMockEnabled(boolean enabled);

    void setMockLocation(boolean mock);

    void setOrderId(String orderId);

    void setPermissionStrategy(Config.LocatePermissonStrategy strategy);

    void setLocDriftEnabled(boolean enabled);

    void setScene(DIDIScene scene);

    void saveVersion(String version);

    void setUid(String uid);

    void setChannel(String channel);

    int startLocating(DIDILocationListener listener, DIDILocationUpdateOption option);

    void stopNavLocate();

    /**
     * Takes a coordinate type string instead of a DIDILocationUpdateOption, unlike startLocating.
     */
    int startNavLocate(DIDILocationListener listener, String coordType);

    int unregisterListener(DIDILocationListener listener);

    /**
     * Overload that also takes a location task id alongside the listener.
     */
    int unregisterListener(DIDILocationListener listener, String locationtaskid);

    /**
     * Both the result and the provider name must be non-null.
     */
    void updateReverseGeo(@NonNull ReverseGeoResult lastReverseGeoResult, @NonNull String provider);

    boolean isNetworkAvailable();

    int getLocationStatusFlags();

    boolean isLocationServiceEnabled();
}
