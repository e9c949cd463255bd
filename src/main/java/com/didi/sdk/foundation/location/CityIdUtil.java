/*
 * Keeps the current city id for the process, held in memory and saved in a prefs store together
 * with its city, county, country and district details. A lazily created singleton registers
 * activity lifecycle callbacks. When an activity starts and a refresh is due, it requests a
 * location, and the location listener then starts a reverse geocode through LocationFlavor, which
 * reports back through onCityId, onError and onLocationUpdated. Callers can read the id
 * synchronously, request it with a one-shot callback that waits for a geocode when no id is known,
 * or register listeners that updateCityInfo notifies when the id changes. Refreshes depend on
 * service status, a configurable interval and a configurable retry count.
 */
package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ActivityLifecycleAdapter;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.business.api.PrefsProvider;
import com.didi.sdk.business.api.PrefsApi;
import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.CityLocator;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.TimeUtil;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

public final class CityIdUtil implements CityLocator.CityIdCallback, BusinessApi.Lifecycle.ForegroundListener,
        LocationFlavor.RetryCallback {

    public static final String newCityIdKey = "new_city_id";
    public static final String cityNameKey = "city_name";
    public static final String countryKey = "location_country";
    public static final String countyIdKey = "location_countyid";
    public static final String countyNameKey = "location_county_name";
    public static final String districtCodeKey = "district_code";

    public static volatile CityIdUtil instance;
    /**
     * Placeholder meaning no city is known; getCityId returns an empty string for it.
     */
    public static final String defaultCityId = "0";

    /**
     * Time in seconds of the last successful geocode; starting at 0 makes the first interval check
     * pass once the driver is in service.
     */
    public long lastLocateTime = 0;
    public volatile String cityId = defaultCityId;
    public final LocationListener locationListener = new LocationListener();
    /**
     * Remaining geocode attempts; set to the configured maximum on each refresh and decremented
     * each time requestGeocode starts a geocode.
     */
    public volatile int retryCount = 0;

    /**
     * Lets the first location fix after a refresh start a geocode whatever the retry count is;
     * cleared once it does.
     */
    public boolean shouldGeocode = true;

    public boolean locationUpdated = false;

    /**
     * One-shot callback from requestCityId, answered and cleared by onCityId or onError; a later
     * requestCityId call replaces it.
     */
    public CityLocator.CityIdCallback pendingCallback = null;

    /**
     * Stops requestGeocode from starting another geocode until onCityId or onError clears it.
     */
    public boolean geocoding = false;

    /**
     * Backed by a concurrent map, so duplicates are ignored and listeners can be added or removed
     * while notifyListeners iterates.
     */
    public final Set<CityLocator.CityIdListener> cityIdListeners = Collections.newSetFromMap(new ConcurrentHashMap<CityLocator.CityIdListener, Boolean>());
    public final PrefsApi.Prefs cityIdStore = PrefsProvider.getInstance().getPrefs("city_id_config");

    /**
     * Double-checked locking on the volatile field, so threads racing on first use share one
     * instance.
     */
    public static CityIdUtil getInstance() {
        if (instance == null) {
            synchronized (CityIdUtil.class) {
                if (instance == null) {
                    instance = new CityIdUtil();
                }
            }
        }
        return instance;
    }

    private CityIdUtil() {
        Application app = ContextProvider.getInstance().getApplication();
        // Activity starts are hooked here, so automatic refreshes begin only after getInstance is
        // first called.
        registerLifecycleCallbacks(app);
    }

    @Override
    public void onError() {
        if (pendingCallback != null) {
            pendingCallback.onError();
            pendingCallback = null;
        }
        geocoding = false;
    }

    public void requestCityId(final CityLocator.CityIdCallback callback) {
        String cityId = getCityId();
        // With no real id known, the callback waits for a geocode; otherwise it is answered at
        // once on the caller's thread.
        if (TextUtil.isEmpty(cityId) || cityId.equals(defaultCityId)) {
            pendingCallback = callback;
            requestGeocode();
        } else {
            callback.onCityId(cityId);
        }
    }

    public String getCityName() {
        return cityIdStore.getString(cityNameKey, "");
    }

    public String getCountyName() {
        return cityIdStore.getString(countyNameKey, "");
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        // Same refresh as on activity start: retries are reset and the next fix is forced to
        // geocode.
        if (foreground && shouldRefreshCity()) {
            locationUpdated = false;
            shouldGeocode = true;
            retryCount = getMaxRetryCount();
            LocationProvider.getInstance().requestLocation(locationListener);
        }
    }

    @Deprecated
    public String getCountry() {
        return cityIdStore.getString(countryKey, "");
    }

    @Override
    public void onCityId(@NonNull String cityId) {
        // Stored in seconds for the interval check in shouldRefreshCity.
        lastLocateTime = BusinessApiProvider.getInstance().getTimeApi().getCurrentTimeSeconds();
        if (pendingCallback != null) {
            pendingCallback.onCityId(cityId);
            pendingCallback = null;
        }
        geocoding = false;
    }

    @Override
    public void onLocationUpdated(boolean updated) {
        locationUpdated = updated;
    }

    public final long getLocateInterval() {
        LocationConfig param = LocationProvider.getInstance().getLocationConfig();
        if (param != null
                && param.getConfig() != null
                && param.getConfig().getCityIdConfig() != null) {
            return param.getConfig().getCityIdConfig().getInterval();
        }

        // Fallback interval in milliseconds (1200000 ms is 20 minutes), used when no city id
        // config is present.
        return 1200000L;
    }

    public String getCountyId() {
        return cityIdStore.getString(countyIdKey, "");
    }

    public final void saveCityInfo(final String country, final String newCityId,
                              final String cityName, final String countyId,
                              final String countyName, final String districtCode) {
        cityIdStore.putString(countryKey, country);
        cityIdStore.putString(newCityIdKey, newCityId);
        cityIdStore.putString(cityNameKey, cityName);
        cityIdStore.putString(countyIdKey, countyId);
        cityIdStore.putString(countyNameKey, countyName);
        cityIdStore.putString(districtCodeKey, districtCode);
        // All six keys are written before the single commit.
        cityIdStore.commit(null);
    }

    public void addCityIdListener(CityLocator.CityIdListener listener) {
        String cityId = getCityId();
        // A new listener gets the current id straight away if one is known, then receives later
        // changes.
        if (!TextUtil.isEmpty(cityId)) {
            listener.onCityId(cityId);
        }
        cityIdListeners.add(listener);
    }

    public void updateCityInfo(@Nullable final String country, @NonNull final String newCityId,
                               @Nullable final String cityName, @Nullable final String countyId,
                               @Nullable final String countyName, @Nullable final String districtCode) {
        // Listeners are notified before cityId changes, and only for a different id; because the
        // comparison uses getCityId, a placeholder compares as empty, so going from no known id to
        // 5 notifies.
        if (!TextUtil.isSameText(newCityId, getCityId())) {
            notifyListeners(newCityId);
        }
        cityId = newCityId;
        // Memory is updated at once but the prefs write runs later on an IO thread, so the store
        // getters can briefly return the old values.
        Schedulers.runOnIoThread(() ->
                saveCityInfo(country, newCityId, cityName, countyId, countyName, districtCode));
    }

    public final void notifyListeners(@NonNull final String cityId) {
        for (CityLocator.CityIdListener listener : cityIdListeners) {
            listener.onCityId(cityId);
        }
    }

    /**
     * 同步方法，返回上次获取的本地城市id；如果内存中没有，则从存储中同步取出
     * （如果要异步获取实时的，请用 {@link #requestCityId(CityLocator.CityIdCallback)} 方法）
     */
    public String getCityId() {
        // Only the placeholder triggers a reload from the store; for example, memory 0 and stored
        // 12 sets cityId to 12 and returns 12.
        if (TextUtil.isSameText(cityId, defaultCityId)) {
            cityId = cityIdStore.getString(newCityIdKey, defaultCityId);
        }
        if (TextUtil.isEmpty(cityId) || cityId.equals(defaultCityId)) {
            return "";
        }
        return cityId;
    }

    public void removeCityIdListener(CityLocator.CityIdListener listener) {
        cityIdListeners.remove(listener);
    }

    public final boolean shouldRefreshCity() {
        boolean isInService = DriverInfo.getInstance().getServiceStatus().isInService();

        // The interval is configured in milliseconds and compared against seconds, hence the
        // division. With the default 1200000 ms, a refresh is due 1200 s after the last geocode,
        // or at once if no id is known. When not in service this returns false.
        return isInService && (((TimeUtil.getCurrentTimeSeconds() - lastLocateTime) >= (getLocateInterval() / 1000)) || TextUtils.isEmpty(getCityId()));
    }

    public final void requestGeocode() {
        if (!geocoding) {
            geocoding = true;
            // The current retryCount is passed before it is decremented; a configured maximum of 2
            // passes 2, then 1, then 0 on successive geocodes, after which the listener stops
            // starting new ones.
            LocationFlavor.geocode(this, this, retryCount);
            --retryCount;
        }
    }

    public String getDistrictCode() {
        return cityIdStore.getString(districtCodeKey, "");
    }

    public final void registerLifecycleCallbacks(Application application)
    {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {

            @Override
            public void onActivityStarted(Activity activity) {
                if (shouldRefreshCity() ) {
                    locationUpdated = false;
                    shouldGeocode = true;
                    retryCount = getMaxRetryCount();
                    LocationProvider.getInstance().requestLocation(locationListener);
                }else {
                    // When no refresh is due, the singleton registers with the service status
                    // instead; addListener is called on each such activity start.
                    DriverInfo.getInstance().getServiceStatus().addListener(getInstance());
                }

            }

        });
    }

    public final int getMaxRetryCount() {
        LocationConfig param = LocationProvider.getInstance().getLocationConfig();
        if (param != null
                && param.getConfig() != null
                && param.getConfig().getCityIdConfig() != null) {
            return param.getConfig().getCityIdConfig().getRetryCount();
        }
        // Without config the maximum is 0, so after a refresh only the first fix's geocode runs
        // from the listener, passing 0 as the retry count.
        return 0;
    }

    public class LocationListener extends CityLocator.LocationUpdateListener {

        @Override
        public void onLocationChanged(CityLocator.LocationResult address) {
            AppLog.getLogger().info("获取到经纬度，开始反解城市id");
            // The first fix after a refresh always geocodes; later fixes do so only after
            // onLocationUpdated(true) and while retries remain. The geocode itself runs on a
            // background thread.
            if (shouldGeocode || (locationUpdated && retryCount >= 0)) {
                shouldGeocode = false;
                Schedulers.runInBackground(() -> requestGeocode());
            }
        }
    }

}
