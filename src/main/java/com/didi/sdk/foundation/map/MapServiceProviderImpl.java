/*
 * Implements MapServiceProvider and registers through the AutoService annotation, handing most
 * calls to map helpers. MapPageLauncher opens map pages and parses the picked POI,
 * DrivingParamsLauncher handles address search and reverse geocoding, and DMapNavi and
 * NaviStatusHolder cover navigation. MapHelper receives the config and the reset call. The two
 * address-page methods build a PoiSelectParam from the request, install a language supplier backed
 * by LocaleProvider, and check the host activity. They log a failure instead of throwing it.
 * getMapConfig returns null until setMapConfig has stored a config.
 */
package com.didi.sdk.foundation.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import appenv.AppEnvironment;
import appenv.LanguageSupplier;
import callbacks.ReverseGeoCallback;
import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.nav.driving.sdk.params.DrivingParamsLauncher;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.LocaleProvider;
import com.didi.sdk.business.api.MapConfig;
import com.didi.sdk.business.api.MapData;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.foundation.map.navi.DMapNavi;
import com.didi.sdk.foundation.map.navi.NaviStatusHolder;
import com.didi.sdk.foundation.map.widgets.BroadOrderMapView;
import com.didi.sdk.foundation.map.widgets.ReserveOrderMapView;
import com.didi.sdk.keyreport.history.ReportHistoryParameter;
import com.didi.sdk.tools.utils.ActivityChecks;
import com.didi.sdk.tools.utils.ktx.AppGlobalsKt;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import historyreport.HistoryReporter;
import app.map.poi.PoiSelectParamFactory;
import request.MapSearchRequest;
import request.ReverseGeoRequest;
import rpc.ResultCallback;
import spi.AutoService;

import java.io.IOException;

@AutoService(MapServiceProvider.class)
public class MapServiceProviderImpl implements MapServiceProvider {

    public static final String LOG_TAG = "MapServiceProviderImpl";
    /**
     * Sent as the apiFlag of every history report built in reportHistory.
     */
    public static final String FLAG_NEW_API = "1";

    /**
     * Holds the last config given to setMapConfig and stays null before the first call.
     */
    public MapConfig config;

    @Override
    public void setMapConfig(@NonNull MapConfig config) {
        this.config = config;
        // The same config is also handed to MapHelper, so this provider and MapHelper hold the
        // same MapConfig object.
        MapHelper.setConfig(config);
    }

    @Override
    public MapConfig getMapConfig() {
        return config;
    }

    @Override
    public void openMapPageWithAddress(@NonNull Fragment fragment, int requestId, @Nullable String initialAddress) {
        // MapPageLauncher takes the address before the request id, the reverse of this method's
        // parameter order.
        MapPageLauncher.startWithAddress(fragment, initialAddress, requestId);
    }

    @Override
    public void startAddressPage(@NonNull Activity activity, MapSearchRequest request, int requestCode) {
        PoiSelectParam<Object, RpcCity> param = PoiSelectParamFactory.buildPoiSelectParam(request);
        // The supplier is installed on the shared AppEnvironment on every call, before the
        // activity check, so it is replaced even when no page opens. It reads the language each
        // time getLanguage is called, not when it is installed.
        AppEnvironment.getInstance().setLanguageSupplier(new LanguageSupplier() {
            @Override
            public String getLanguage() {
                return LocaleProvider.get().getLanguage();
            }
        });
        // Any exception from the check or the launch is caught and logged, so a failed launch
        // shows up only in the log.
        try {
            // Returns early with an error log when ActivityChecks rejects the activity.
            if (ActivityChecks.isInvalid(activity)) {
                AppLog.logger().error(LOG_TAG, "startAddressPage fail, activity is illegal");
                return;
            }
            new DrivingParamsLauncher().startAddressPage(activity, param, requestCode, true);
        } catch (Exception e) {
            AppLog.logger().error(LOG_TAG, "startAddressPage:" + e);
        }
    }

    @Override
    public void preloadAddressPage() {
        // Uses the application context, so preloading needs no activity.
        new DrivingParamsLauncher().preload(AppGlobalsKt.appContext);
    }

    @Override
    public void openMapPage(@NonNull FragmentActivity fa, int requestId,
                            @Nullable String initialAddress,
                            @Nullable MapData.Coordinate initialLocation,
                            @Nullable MapFollowDriver mapFollowDriver,
                            @Nullable String uid, boolean showSSFlag) {
        MapPageLauncher.startFromActivity(fa, initialAddress, requestId, initialLocation, uid, showSSFlag, mapFollowDriver);
    }

    @Override
    public void openMapPageFromFragment(@NonNull Fragment f, int requestId,
                                        @Nullable String initAddress,
                                        @Nullable MapData.Coordinate initLocation,
                                        @Nullable MapFollowDriver followDriver) {
        // Passes a null uid and false for showSSFlag. The WithOptions variant below lets the
        // caller supply both.
        MapPageLauncher.startFromFragment(f, initAddress, requestId, initLocation, null, false, followDriver);
    }

    @Override
    public void openMapPageFromFragmentWithOptions(@NonNull Fragment f, int requestId,
                                                   @Nullable String initAddress,
                                                   @Nullable MapData.Coordinate initLocation,
                                                   @Nullable MapFollowDriver followDriver,
                                                   @Nullable String uid, boolean showSSFlag) {
        MapPageLauncher.startFromFragment(f, initAddress, requestId, initLocation, uid, showSSFlag, followDriver);
    }

    @Override
    public void openDefaultMapPage(@NonNull Fragment f, int requestId) {
        MapPageLauncher.startDefault(f, requestId);
    }

    @Override
    public void reverseGeoLocation(double latitude, double longitude, @NonNull LocationNameCallback callback) {
        // Not supported here; the callback is never invoked.
    }

    @Override
    public Poi getPoiFromResult(Intent data) {
        // Parsing of the returned Intent is left to MapPageLauncher, which also starts the map
        // pages.
        return MapPageLauncher.parsePoi(data);
    }

    @Override
    public void startNavigation(FragmentActivity fragmentActivity, NaviInfo info) {
        // Sources 1 through 6 pass through unchanged, and every other value becomes 0. For
        // example, source 7 or -1 yields type 0.
        final int type;
        switch (info.source) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 4;
                break;
            case 5:
                type = 5;
                break;
            case 6:
                type = 6;
                break;
            default:
                type = 0;
                break;
        }
        // The coordinate is built latitude first, then longitude.
        DMapNavi.startNavigation(fragmentActivity, new MapData.Coordinate(info.latitude, info.longitude), info.address, type);
    }

    @Override
    public void openNavigation() {
        DMapNavi.openNavi();
    }

    @Override
    public boolean isNavigating() {
        // The navigating state comes from the NaviStatusHolder singleton, not from DMapNavi.
        return NaviStatusHolder.getInstance().isNavigating();
    }

    @Override
    @Nullable
    public ReserveOrderMap createReserveOrderMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        return new ReserveOrderMapView(context, attrs, defStyleAttr);
    }

    @Override
    public BroadOrderMap createBroadOrderMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        return new BroadOrderMapView(context, attrs, defStyleAttr);
    }

    @Override
    public void reverseGeo(ReverseGeoRequest request, final ReverseGeoCallback callback) {
        // A missing location fails at once, on the calling thread, without sending any request.
        if (request.getLocation() == null) {
            callback.onFail();
            return;
        }
        ReverseGeoParam param = PoiSelectParamFactory.buildReverseGeoParam(request);
        new DrivingParamsLauncher().reverseGeo(AppGlobalsKt.appContext, param,
                new ResultCallback<ReverseGeoResult>() {
                    @Override
                    public void onFailure(IOException e) {
                        // The IOException is dropped, because onFail takes no argument.
                        callback.onFail();
                    }

                    @Override
                    public void onSuccess(ReverseGeoResult data) {
                        // Only the first result is passed on. For example, three results deliver
                        // result 0, while null data, a null list or an empty list all go to
                        // onFail.
                        if (data != null && data.rego_result != null && !data.rego_result.isEmpty()) {
                            callback.onSuccess(data.rego_result.get(0));
                        } else {
                            callback.onFail();
                        }
                    }
                });
    }

    @Override
    public void resetMap() {
        MapHelper.reset();
    }

    @Override
    public void startAddressPageFromFragment(@NonNull Fragment f, MapSearchRequest request, int requestCode) {
        PoiSelectParam<Object, RpcCity> param = PoiSelectParamFactory.buildPoiSelectParam(request);
        AppEnvironment.getInstance().setLanguageSupplier(new LanguageSupplier() {
            @Override
            public String getLanguage() {
                return LocaleProvider.get().getLanguage();
            }
        });
        try {
            // getActivity returns null when the fragment is not attached to an activity, and that
            // value is what ActivityChecks examines here.
            if (ActivityChecks.isInvalid(f.getActivity())) {
                AppLog.logger().error(LOG_TAG, "startAddressPage fail, activity is illegal");
                return;
            }
            new DrivingParamsLauncher().startAddressPageFromFragment(f, param, requestCode, true);
        } catch (Exception e) {
            AppLog.logger().error(LOG_TAG, "startAddressPage:" + e);
        }
    }

    @Override
    public void openNavigationSettings(Context activity, String content) {
        // Contexts that are not a FragmentActivity, such as an application context, are ignored
        // without any log.
        if (activity instanceof FragmentActivity) {
            MapSettingNavigationActivity.launch((FragmentActivity) activity, content);
        }
    }

    @Override
    public void reportHistory(String params) {
        Context context = ContextProvider.get().getAppContext();
        // The driver's phone, id, app version and region are read at call time, and the caller's
        // params string travels as the extra parameters.
        HistoryReporter.report(new ReportHistoryParameter.Builder()
                .context(context)
                .phone(DriverInfo.get().getPhone())
                .appVersion(AppInfo.get().getVersionName())
                .userId(DriverInfo.get().getDriverId())
                .region(LocaleProvider.get().getRegion())
                .extraParams(params)
                .apiFlag(FLAG_NEW_API)
                .build());
    }
}
