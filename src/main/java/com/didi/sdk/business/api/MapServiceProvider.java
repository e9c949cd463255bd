package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callbacks.ReverseGeoCallback;
import request.MapSearchRequest;
import request.ReverseGeoRequest;

/**
 * The map: address pages, navigation and map views (provider:
 * com.didi.sdk.foundation.map.MapServiceProviderImpl), reached through {@link MapService}.
 */
public interface MapServiceProvider {

    void setMapConfig(@NonNull MapConfig config);

    MapConfig getMapConfig();

    void openMapPageWithAddress(@NonNull Fragment fragment, int requestId, @Nullable String initialAddress);

    void preloadAddressPage();

    /** Opens the address (POI select) page for a result. */
    void startAddressPage(@NonNull Activity activity, MapSearchRequest request, int requestCode);

    void startAddressPageFromFragment(@NonNull Fragment f, MapSearchRequest request, int requestCode);

    /** Names the request's location: the first place the geo server finds, else onFail. */
    void reverseGeo(ReverseGeoRequest request, ReverseGeoCallback callback);

    void openMapPage(@NonNull FragmentActivity fa, int requestId, @Nullable String initialAddress,
                     @Nullable MapData.Coordinate initialLocation, @Nullable MapFollowDriver mapFollowDriver,
                     @Nullable String uid, boolean showSSFlag);

    void openMapPageFromFragment(@NonNull Fragment f, int requestId, @Nullable String initAddress,
                                 @Nullable MapData.Coordinate initLocation, @Nullable MapFollowDriver followDriver);

    void openMapPageFromFragmentWithOptions(@NonNull Fragment f, int requestId, @Nullable String initAddress,
                                            @Nullable MapData.Coordinate initLocation,
                                            @Nullable MapFollowDriver followDriver, @Nullable String uid,
                                            boolean showSSFlag);

    void openDefaultMapPage(@NonNull Fragment f, int requestId);

    void reverseGeoLocation(double latitude, double longitude, @NonNull LocationNameCallback callback);

    /** The place an address page returned. */
    Poi getPoiFromResult(Intent data);

    void startNavigation(FragmentActivity fragmentActivity, NaviInfo info);

    void openNavigation();

    boolean isNavigating();

    @Nullable
    ReserveOrderMap createReserveOrderMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr);

    BroadOrderMap createBroadOrderMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr);

    void resetMap();

    void openNavigationSettings(Context activity, String content);

    void reportHistory(String params);

    /** Follows the driver on a map page. */
    interface MapFollowDriver {
    }

    /** Told the name of a place. */
    interface LocationNameCallback {
    }

    /** The map view of a reserved order. */
    interface ReserveOrderMap {
    }

    /** The map view of a broadcast order. */
    interface BroadOrderMap {
    }

    /** A place: coordinates, name, and its ids. */
    class Poi {
        public double latitude;
        public double longitude;
        public String name;
        public String poiId;
        public String stopId;

        public Poi(double latitude, double longitude, String name, String poiId) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.name = name;
            this.poiId = poiId;
        }

        /** A stopover point. */
        public Poi(String poiId, double latitude, double longitude, String name, String stopId) {
            this(latitude, longitude, name, poiId);
            this.stopId = stopId;
        }
    }

    /** Where to navigate to, and from which page (source). */
    class NaviInfo {
        public double latitude;
        public double longitude;
        public String address;
        public int source;
    }

    /** A place to navigate to from a list. */
    class NavInfo {
        public final double latitude;
        public final double longitude;
        public final String name;

        public NavInfo(double latitude, double longitude, String name) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.name = name;
        }
    }
}
