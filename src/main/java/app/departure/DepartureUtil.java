/*
 * Static helpers for the pickup-point flow: turning locations into map coordinates, comparing POIs
 * by exact coordinates and by display name, searching POI and link lists with those comparisons,
 * and classifying map operations. The list searches all rely on isSameLocation, and the name-aware
 * search adds isSameDisplayName on top. normalizeOpType and shouldUpdateRgeo work over the same
 * set of operation strings. The remaining helpers read device or app state: Wi‑Fi, location
 * permission, screen density, package name and city.
 */
package app.departure;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.didi.common.map.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.sdk.poibase.model.RpcPoi;

import applog.LogUtil;
import applog.Logger2;

import collection.CollectionUtils;
import env.AppEnvironment;
import link.LinkUpdater;
import location.LocationData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import appinfo.PackageUtil;

public class DepartureUtil {

    /**
     * Null in gives null out; otherwise latitude, longtitude and altitude are copied into the new
     * LatLng in that order.
     */
    public static LatLng toLatLng(LocationData location) {
        if (location == null) {
            return null;
        }
        return new LatLng(location.latitude, location.longtitude, location.altitude);
    }

    /**
     * 获取像素密度比例
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 是否同一位置
     */
    public static boolean isSameLocation(RpcPoi p1, RpcPoi p2) {
        boolean isSame = false;
        if (p1 != null && p2 != null) {
            // Exact double equality on both coordinates, with names ignored, so points 0.000001
            // degrees apart count as different. Both POIs must be non-null to match.
            if (p1.base_info.lat == p2.base_info.lat && p1.base_info.lng == p2.base_info.lng) {
                isSame = true;
            }
        }
        return isSame;
    }

    public static String getAppSourceType(Context context) {
        if (context == null) {
            return "";
        }
        String appSourceType;
        // Two specific package names give "3" and "2"; any other package gives "1", and a null
        // context gives an empty string.
        switch (PackageUtil.getPackageName(context.getApplicationContext())) {
            case "com.didi.es.psngr":
                appSourceType = "3";
                break;
            case "com.sdu.didi.gsui":
                appSourceType = "2";
                break;
            default:
                appSourceType = "1";
        }
        return appSourceType;
    }

    public static float getCurrentAdsorbRate() {
        // The map drag count from DepartureManager selects the experiment range in
        // MapLevelConfig.getAdsorbRate, which falls back to 0.05 when the toggle is off.
        return MapLevelConfig.getAdsorbRate(com.didi.sdk.map.mappoiselect.DepartureManager.getInstance().getMapDragTimes());
    }
    
    /**
     * Starts false; debugLog's body runs only when something sets this to true.
     */
    public static boolean DEBUG_LOG_ENABLED = false;

    public static void debugLog(String tag, String msg) {
        if (DEBUG_LOG_ENABLED) {
            new StringBuilder().append("---dbg2019---").append(msg);
        }
    }

    public static String wifiInfoToJson(LocDataDef.LocWifiInfo wifiInfo) {
        // Writes the keys bssid (taken from mac), ssid, level and time_diff. A JSONException is
        // swallowed, so any keys put before it still appear in the returned string.
        JSONObject object = new JSONObject();
        try {
            object.put("bssid", wifiInfo.mac);
            object.put("ssid", wifiInfo.ssid);
            object.put("level", wifiInfo.level);
            object.put("time_diff", wifiInfo.time_diff);

        } catch (JSONException e) {
            // ignore
        }
        return object.toString();
    }

    /**
     * @param isVisitorMode 是否是游客模式
     * @param hasDepartureMarker 是否添加了上车点marker
     */
    public static boolean allowDisplayInVisitorMode(@NonNull Context context,boolean isVisitorMode,  boolean hasDepartureMarker) {
        Logger2.log("departure", "isAllowDisplayInVisitorMode isVisitMode = " + isVisitorMode+" ，isHasLocationPermission="+hasCoarseLocationPermission(context)+"， isHasAddDepartureMarker= )" +hasDepartureMarker);
        // True only in visitor mode with no departure marker added yet; the permission check in
        // the log line above has no effect on the result.
        if (isVisitorMode && hasDepartureMarker == false) {
            return true;
        }
        return false;
    }

    /**
     * 获取连接的wifi信息
     */
    public static String getConnectedWifiJson() {
        String wifiInfoJson = "";
        List<LocDataDef.LocWifiInfo> wifiInfos = DIDILocBusinessHelper.getInstance().getWifiInfos();
        // Returns the JSON of the first non-null entry marked connected; the result is an empty
        // string when no entry is connected.
        for (LocDataDef.LocWifiInfo wifiInfo : wifiInfos) {
            if (wifiInfo != null && wifiInfo.connect) {
                wifiInfoJson = wifiInfoToJson(wifiInfo);
                break;
            }
        }
        return wifiInfoJson;
    }

    /**
     * view转为bitmap
     */
    public static Bitmap captureViewBitmap(View view) {
        if (view == null) {
            return null;
        }

        // Renders the view off-screen. Wrap-content RelativeLayout params replace the view's own
        // params, and UNSPECIFIED specs let it take its natural size. It is then laid out at the
        // origin and its cache is built. Measure, layout and buildDrawingCache must run in this
        // order, because the cache takes its size from the laid-out bounds.
        view.setDrawingCacheEnabled(true);

        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view
                .getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static String normalizeOpType(String opType, String movedType) {
        // For example, back_to_loc gives follow_location, change_city gives drag_map, and sug_poi
        // gives rec_poi. An unlisted value such as "zoom" returns opType unchanged. A null
        // movedType throws NullPointerException, as any switch on a null String does.
        switch (movedType) {

            case "follow_location":
            case "back_to_loc":
                return "follow_location";
            case "drag_map":
            case "change_city":
            case "bubble_to_firstpage":
            case "tab_to_firstpage":
                return "drag_map";
            case "rec_poi":
            case "sug_poi":
                return "rec_poi";
            default:
                return opType;
        }
    }

    public static boolean hasCoarseLocationPermission(@NonNull Context context) {
        if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 判断PoiSelectInfo集合中是否包含指定的位置信息
     */
    public static boolean containsSameLocation(List<RpcPoi> pickupPoiList, RpcPoi startAddress) {
        RpcPoi tmpPoi = null != startAddress ? startAddress : null;

        // False for a null target or an empty list; otherwise true at the first entry with
        // identical coordinates.
        if (CollectionUtils.isEmpty(pickupPoiList)
                || null == tmpPoi) {
            return false;
        }

        for (RpcPoi rpcPoi : pickupPoiList) {
            if (isSameLocation(rpcPoi, tmpPoi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断poi的名称是否相同
     */
    public static boolean isSameDisplayName(RpcPoi p1, RpcPoi p2) {
        boolean isSame = false;
        if (p1 != null && p1.base_info != null
                && p2 != null && p2.base_info != null) {
            // Both names must be non-empty and equal, so two POIs with empty names never match. A
            // null POI or a null base_info gives false.
            if (!TextUtils.isEmpty(p1.base_info.displayname)
                    && !TextUtils.isEmpty(p2.base_info.displayname)
                    && p1.base_info.displayname.equals(p2.base_info.displayname)) {
                isSame = true;
            }
        }
        return isSame;
    }

    /**
     * 判断池中是否有一个对象和给定对象的位置相同且名字相同
     */
    public static boolean containsSameLocationAndName(List<RpcPoi> pickupPoiList, RpcPoi startAddress) {
        RpcPoi tmpPoi = null != startAddress ? startAddress : null;

        if (CollectionUtils.isEmpty(pickupPoiList)
                || null == tmpPoi) {
            return false;
        }

        for (RpcPoi rpcPoi : pickupPoiList) {
            // A single entry must pass both checks; a POI at the same spot under another name does
            // not count.
            if (isSameLocation(rpcPoi, tmpPoi)
                    && isSameDisplayName(rpcPoi, tmpPoi)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isSameCityAsDeparture() {
        // 是否在同一城市
        String currentCity = com.didi.sdk.map.mappoiselect.DepartureManager.getInstance().getCityId();
        String currentLocCity = AppEnvironment.getInstance().getLocCityId();

        // True only when the located city ID from AppEnvironment equals the city ID held by
        // DepartureManager.
        if (currentLocCity.equals(currentCity)) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前点是否关联点
     */
    public static boolean containsLinkedPoi(List<LinkUpdater> linkUpdaterList, RpcPoi rpcPoi) {
        if (CollectionUtils.isEmpty(linkUpdaterList)
                || null == rpcPoi) {
            return false;
        }

        for (LinkUpdater linkUpdater : linkUpdaterList) {
            // Null updaters are skipped; a match is an updater whose POI has exactly the same
            // coordinates as rpcPoi.
            if (null != linkUpdater
                    && isSameLocation(linkUpdater.getPoi(), rpcPoi)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldUpdateRgeo(String op, RpcPoi reverSugPoi, RpcPoi interceptSugPoi) {
        // 关心的操作
        LogUtil.log("departurestore", "updateRgeoPoi op:" + op);
        // The "default" op counts only when neither suggestion POI is present.
        if (reverSugPoi == null && interceptSugPoi == null && TextUtils.equals(op, "default")) {
            return true;
        }
        // These six ops are the movedType values that normalizeOpType folds into follow_location
        // or drag_map. rec_poi, sug_poi and any other op give false.
        return TextUtils.equals(op, "follow_location") || TextUtils.equals(op, "back_to_loc")
                || TextUtils.equals(op, "drag_map") || TextUtils.equals(op, "change_city")
                || TextUtils.equals(op, "bubble_to_firstpage") || TextUtils.equals(op, "tab_to_firstpage");
    }

}
