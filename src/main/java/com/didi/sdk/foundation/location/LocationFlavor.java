package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.CityLocator;
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.google.gson.annotations.SerializedName;

/** Turns the driver's current location into the city id (api dGetCityInfo of the app's server). */
public final class LocationFlavor {

    public static final String API_CITY_INFO = "dGetCityInfo";

    /** Told whether another fix should be geocoded again (retries remain after a failure). */
    public interface RetryCallback {
        void onLocationUpdated(boolean updated);
    }

    public static class CityInfoResponse extends BaseNetResponse {
        @SerializedName("data")
        public CityInfo data;
    }

    public static class CityInfo {
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("country")
        public String country;
        @SerializedName("county_id")
        public String countyId;
        @SerializedName("county_name")
        public String countyName;
        @SerializedName("district_code")
        public String districtCode;
    }

    private LocationFlavor() {
    }

    public static void geocode(final CityLocator.CityIdCallback callback, final RetryCallback retryCallback,
                               final int retryCount) {
        LocationApi.LocationInfo location = LocationProvider.getInstance().getLocation();
        if (location == null) {
            retryCallback.onLocationUpdated(retryCount > 0);
            callback.onError();
            return;
        }
        NetParam param = new NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().getHost())
                .path(API_CITY_INFO)
                .addParam("lat", location.getLatitude())
                .addParam("lng", location.getLongitude())
                .build();
        NetRequestManager.getInstance().execute(param, new NetRequestCallback<CityInfoResponse>() {
            @Override
            public void onReceiveResponse(String id, CityInfoResponse response) {
                if (response == null || response.errno != 0 || response.data == null || response.data.cityId == null) {
                    onReceiveError(id, response);
                    return;
                }
                CityInfo info = response.data;
                CityIdUtil.getInstance().updateCityInfo(info.country, info.cityId, info.cityName,
                        info.countyId, info.countyName, info.districtCode);
                retryCallback.onLocationUpdated(false);
                callback.onCityId(info.cityId);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                retryCallback.onLocationUpdated(retryCount > 0);
                callback.onError();
            }
        });
    }
}
