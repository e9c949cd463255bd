/*
 * Static helpers for the location SDK. They check whether a fix is usable: its provider,
 * coordinate ranges and an optional allowed area loaded once from ApolloProxy. They answer
 * permission questions through PermissionSwitchUtils, caching system permission checks in
 * AnrCacheValueManager until onAppForeground clears that cache. They also read device state
 * (airplane mode, cell type, SIM MCC/MNC, network) and route log messages to an optional listener
 * as well as LogHelper. Mutable static fields hold process-wide state: logging and debug flags,
 * locate mode, the last good MCC/MNC pair, the cached area and its report flag.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.AppValueProvider;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceInfoUtils;

public class Utils {

    public static int sStatus;
    public static boolean loggingEnabled = false;
    public static boolean debugMode = false;
    public static boolean sIsDemoDebug = false;
    public static boolean outOfAreaReported = false;

    /**
     * Any parse failure, including a null or non-numeric string, yields defaultValue, so "12a"
     * returns the default while "12" returns 12.
     */
    public static int parseIntOrDefault(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    public static Float parseFloatOrDefault(String s, float defaultValue) {
        try {
            return Float.parseFloat(s);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * Goes through the decimal string so the float keeps the printed value rather than the nearest
     * binary rounding of the double.
     */
    public static float doubleToFloat(double data) {
        return new BigDecimal(String.valueOf(data)).floatValue();
    }

    /**
     * Goes through the shortest decimal string of the float, so 0.1f becomes the double 0.1
     * instead of 0.10000000149011612 from a plain widening cast.
     */
    public static double floatToDouble(float data) {
        return new BigDecimal(String.valueOf(data)).doubleValue();
    }

    public static int transformCode(int code) {
        return (int) (code * 2 - 113);
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean dbgMod) {
        debugMode = dbgMod;
    }

    public static boolean isMockLocation(Location location) {
        return location.isFromMockProvider();
    }

    /**
     * A null context or any failure reading the global setting counts as airplane mode off.
     */
    public static boolean isAirplaneModeOn(Context context) {
        if (context == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            return Settings.Global.getInt(resolver, "airplane_mode_on") == 1;
        } catch (Exception e) {
            LogHelper.logWarn("AIRPLANE_MODE: exceptioin 1: " + e.toString());
            return false;
        }
    }

    /**
     * Returns 0 when airplane mode is on, when cellLocation is null, or when the CDMA class cannot
     * be loaded. Otherwise it returns 1 for GSM, 4 for LTE, 6 for NR and 2 for any other location
     * type.
     */
    public static int getCellType(CellLocation cellLocation, Context context) {
        boolean airplaneModeOn = isAirplaneModeOn(context);
        int type = 0;
        if (!airplaneModeOn && cellLocation != null) {
            if (cellLocation instanceof GsmCellLocation) {
                type = 1;
            } else if (cellLocation instanceof LteCellLocation) {
                type = 4;
            } else if (cellLocation instanceof NRCellLocation) {
                type = 6;
            } else {
                // any other cell location counts as CDMA when the CDMA class is available
                try {
                    Class.forName("android.telephony.cdma.CdmaCellLocation");
                    type = 2;
                } catch (Exception e) {
                    LogHelper.logWarn(e.toString());
                }
            }
        }
        return type;
    }

    /**
     * Splits the SIM operator string into {mcc, mnc}, with "0" for unknown parts. For example,
     * "46000" gives {"460", "00"}, which is also remembered in sLastMccMnc. A string that is
     * empty, non-numeric or shorter than five characters leaves {"0", "0"}, which is replaced by
     * the last remembered pair if there is one.
     */
    public static String[] getMccMnc(Context ctx) {
        String mccMnc = DeviceInfoUtils.getSimOperator(ctx);

        String[] lastMccMnc = {"0", "0"};
        if (!TextUtils.isEmpty(mccMnc)
                && TextUtils.isDigitsOnly(mccMnc)
                && mccMnc.length() > 4) {
            // The first three digits are the MCC; because the whole string is digits-only, the MNC
            // ends up being all remaining digits.
            lastMccMnc[0] = mccMnc.substring(0, 3);
            String mnc = mccMnc.substring(3);

            char[] chars = mnc.toCharArray();
            int mncLen = 0;
            for (int i = 0; i < chars.length; i++) {
                if (Character.isDigit(chars[i])) {
                    mncLen++;
                } else {
                    break;
                }
            }
            lastMccMnc[1] = mccMnc.substring(3, 3 + mncLen);
        }

        int mcc = Utils.parseIntOrDefault(lastMccMnc[0],0);
        // An MCC of "000" parses to 0 and is normalised to "0". "00012" then returns {"0", "12"}:
        // it is neither cached nor replaced, because only one part is zero.
        if (mcc == 0) {
            lastMccMnc[0] = "0";
        }

        if (!lastMccMnc[0].equals("0") && !lastMccMnc[1].equals("0")) {
            // The cache holds the same array that is returned here, not a copy.
            sLastMccMnc = lastMccMnc;
        } else if (lastMccMnc[0].equals("0") && lastMccMnc[1].equals("0")){
            if (sLastMccMnc != null) {
                LogHelper.logWarn("try to fix mnc_sid mcc");
                lastMccMnc = sLastMccMnc;
            }
        }

        return lastMccMnc;
    }
    /**
     * Last MCC/MNC pair whose parts were both non-zero; it is used by getMccMnc as a fallback when
     * both parts come back unknown.
     */
    public static String[] sLastMccMnc;

    public static boolean isHonor(Context context) {
        String vendor = DeviceInfoUtils.getManufacturer(context);
        if ("HONOR".equalsIgnoreCase(vendor)) {
            return true;
        }
        return false;
    }

    public static boolean isHuawei(Context context) {
        String vendor = DeviceInfoUtils.getManufacturer(context);
        if ("Huawei".equalsIgnoreCase(vendor)) {
            return true;
        }
        return false;
    }

    /**
     * Converts the fix's elapsed-realtime nanoseconds to milliseconds, for example 5,000,000,000
     * ns gives 5000 ms. A null location falls back to the current elapsed realtime, so both
     * results share the same boot-based clock.
     */
    public static long getLocationElapsedMillis(Location location) {
        if (location != null) {
            return location.getElapsedRealtimeNanos() / 1000000L;
        }

        return SystemClock.elapsedRealtime();
    }

    public static long currentElapsedMillis() {
        return SystemClock.elapsedRealtime();
    }

    public static boolean isGpsLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }

        return "gps".equals(loc.getProvider());
    }

    /**
     * Matches the SDK's own network providers by name, as opposed to the system "gps" provider
     * checked above.
     */
    public static boolean isWifiOrCellLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }

        return "didi_wifi".equals(loc.getProvider())
                || "didi_cell".equals(loc.getProvider());
    }

    /**
     * Any exception from the LocationManager is logged and treated as no GPS provider.
     */
    public static boolean hasGpsProvider(LocationManager locMgr) {
        if (locMgr == null) {
            return false;
        }

        try {
            List<String> providerList = locMgr.getAllProviders();
            if (providerList == null) {
                return false;
            }
            return providerList.contains(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogHelper.logInfo("hasGpsProvider Exception" + e.getMessage());
        }
        return false;
    }

    public static boolean hasPassiveProvider(LocationManager locMgr) {
        if (locMgr == null) {
            return false;
        }

        List<String> providerList = locMgr.getAllProviders();
        if (providerList == null) {
            return false;
        }
        return providerList.contains(LocationManager.PASSIVE_PROVIDER);
    }

    /**
     * Rejects null, out-of-range and NaN coordinates. It also rejects (0, 0) with no accuracy,
     * which it takes as an empty fix, while (0, 0) with an accuracy is kept. Infinite values fail
     * the range checks, and NaN passes them because comparisons with NaN are false, so the NaN
     * check must stay.
     */
    public static boolean isValidLocation(Location loc) {
        if (loc == null) {
            LogHelper.logInfo("sys loc null!");
            return false;
        }

        double lng = loc.getLongitude();
        double lat = loc.getLatitude();

        /*
          valid lat: [-90, 90]
          valid lng: [-180, 180]
         */

        if (((lng == 0.0d) && (lat == 0.0d)) && !loc.hasAccuracy()) {
            LogHelper.logInfo("invalid loc: lon&lat 0, no acc.");
            return false;
        }

        if ((lng > 180.0d) || (lat > 90.0d)) {
            LogHelper.logInfo("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        }

        if ((lng < -180.0d) || (lat < -90.0d)) {
            LogHelper.logInfo("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        }

        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            LogHelper.logInfo("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        }

        return true;
    }

    /**
     * Picks the entry with the largest confidence times transprob, keeping the earliest on ties.
     * The list must be non-empty, or get(0) throws.
     */
    public static LocData getMaxConfidenceTransprobLoc(List<LocData> locList) {
        LocData maxLoc = locList.get(0);
        for (int i = 0; i < locList.size(); i++) {
            LocData ld = locList.get(i);
            LogHelper.logDebug("-getMaxConfiTransprobLoc- confi*transprob=" + ld.confidence * ld.transprob);
            if (maxLoc.confidence * maxLoc.transprob < ld.confidence * ld.transprob) {
                maxLoc = ld;
            }
        }

        return maxLoc;
    }

    /**
     * Same selection using confidence alone; on ties the first maximum wins and an empty list
     * throws.
     */
    public static LocData getMaxConfidenceLoc(List<LocData> locList) {
        LocData maxLoc = locList.get(0);
        for (int i = 0; i < locList.size(); i++) {
            LocData ld = locList.get(i);
            LogHelper.logDebug("-getMaxConfiLoc- confi=" + ld.confidence);
            if (maxLoc.confidence < ld.confidence) {
                maxLoc = ld;
            }
        }

        return maxLoc;
    }

    public static boolean isDrivingRecorderPackage(String packageName) {
        return "com.didi.drivingrecorder".equals(packageName);
    }

    public static boolean isDrivingRecorderApp(Context ctx) {
        return isDrivingRecorderPackage(DeviceInfoUtils.getPackageName(ctx));
    }

    public static void logAndNotify(String msg) {
        notifyListener(msg);
        LogHelper.logInfo(msg);
    }

    public static void notifyListenerAndLog(String msg) {
        notifyListener(msg);
        LogHelper.logInfo(msg);
    }

    /**
     * The preference file and the key share the same name; getAppVersion reads the same pair back.
     */
    public static void saveAppVersion(Context ctx, String versionCode) {
        SharedPreferences sp = ctx.getSharedPreferences("prefs_name_appversion", 0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("prefs_name_appversion", versionCode);
        edit.apply();
    }

    /**
     * Returns "" when nothing was saved or the read throws.
     */
    public static String getAppVersion(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("prefs_name_appversion", 0);
        String sVersionCode = "";
        try {
            sVersionCode = sp.getString("prefs_name_appversion", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sVersionCode;
    }

    public static void setLocateMode(int locateMode) {
        Utils.sLocateMode = locateMode;
    }

    public static int getLocateMode() {
        return sLocateMode;
    }

    public static boolean isLocateModeOff() {
        return sLocateMode == 0;
    }

    public static boolean isAppPermissionStrategy() {
        return Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED
                || Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    public static boolean isSystemPermissionStrategy() {
        return Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED
                || Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    public static boolean isPermissionDenied(Context context) {
        return !isAppPermissionAllowed(context) || isSystemPermissionAllowed(context);
    }

    public static boolean isAppPermissionAllowed(Context context) {
        return PermissionSwitchUtils.getInstance().isAppPermissionAllowed(context);
    }

    public static boolean isSystemPermissionAllowed(Context context) {
        return PermissionSwitchUtils.getInstance().isSystemPermissionAllowed(context);
    }

    /**
     * Maps the configured permission strategy to a go/no-go decision using the two permission
     * queries below. LOCATE_INGORE_PERMISSION always allows, and a strategy not listed falls
     * through to false.
     */
    public static boolean shouldLocateByStrategy(Context context) {
        switch (Config.sPermissionStrategy) {
            case LOCATE_IF_APP_PERMISSON_ALLOWED:
                return isAppPermissionAllowed(context);
            case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED:
                return !isSystemPermissionAllowed(context);
            case LOCATE_IF_ALL_PERMISSION_ALLOWED:
                return isAppPermissionAllowed(context) && !isSystemPermissionAllowed(context);
            case LOCATE_INGORE_PERMISSION:
                return true;
        }
        return false;
    }

    /**
     * Results are cached per permission name under a key built from it. Unless recheck is set, a
     * valid cached value is returned without asking the system. If the check throws, -1
     * (PackageManager.PERMISSION_DENIED) is cached and returned.
     */
    public static int checkSystemPermission(Context context, String permission, boolean recheck) {
        String key = "Utils_checkSystemPermission_" + permission;
        if (!recheck && AnrCacheValueManager.getInstance().isValid(key)) {
            return AnrCacheValueManager.getInstance().get(key, -1);
        }

        int ret = -1;
        try {
            ret = ContextCompat.checkSelfPermission(context, permission);
        } catch(Exception e){
            e.printStackTrace();
        }
        AnrCacheValueManager.getInstance().put(key, ret);
        return ret;
    }

    /**
     * Reads through the cache; a change made while the app ran is only seen after onAppForeground
     * clears the cache or after a recheck call.
     */
    public static int getPermissionStatus(Context context, String permission) {
        return checkSystemPermission(context, permission, false);
    }

    public static int getPermissionSwitchState(Context context) {
        return PermissionSwitchUtils.getSwitchState(context);
    }

    public static boolean checkLocationSwitch(Context context) {
        return PermissionSwitchUtils.getInstance().checkLocationSwitch(context);
    }

    public static void setPermissionEnabled(boolean enable) {
        PermissionSwitchUtils.getInstance().setPermissionEnabled(enable);
    }

    public static void resetPermissionSwitch() {
        PermissionSwitchUtils.getInstance().reset();
    }

    public static int getSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Maps the device's network type name to 0 for "UNKNOWN", 1 for "WIFI" and 2 for any other
     * name, such as a mobile type.
     */
    public static int getNetworkType(Context ctx) {
        String s = DeviceInfoUtils.getNetworkTypeName(ctx);

        if ("UNKNOWN".equalsIgnoreCase(s)) {
            return 0;
        } else if ("WIFI".equalsIgnoreCase(s)) {
            return 1;
        } else {
            return 2;
        }
    }

    public static int getPermissionCode(Context ctx) {
        return PermissionSwitchUtils.getInstance().getPermissionCode(ctx);
    }

    /**
     * Before API 29, unless the codename is "Q", no background permission exists to check, so
     * passing the first check is enough. From API 29 on, the background permission status and the
     * device's background restriction are consulted.
     */
    public static boolean canLocateInBackground(Context context) {
        if (isPermissionDenied(context)) {
            return false;
        }

        if (Build.VERSION.SDK_INT <= 28 && !"Q".equals(Build.VERSION.CODENAME)) {
            return true;
        }

        return getPermissionStatus(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_DENIED
                || !DeviceInfoUtils.isBackgroundLocationRestricted(context);
    }

    public static boolean isMockLocationEnabled(Context context) {
        return MockLocationChecker.isMockLocationEnabled(context);
    }

    /**
     * Read and written through setLocateMode, getLocateMode and isLocateModeOff.
     */
    public static int sLocateMode = 1; // 0 off; 1 on

    public interface LcyLoggerInterface {
        void onLog(String message);
    }

    /**
     * Optional receiver for messages passed to notifyListener; when it is null those messages only
     * go to LogHelper.
     */
    public static LcyLoggerInterface sLcyLoggerInterface;

    public static void setLcyLogger(LcyLoggerInterface loggerInterface) {
        sLcyLoggerInterface = loggerInterface;
    }

    public static void notifyListener(String msg) {
        if (sLcyLoggerInterface != null) {
            sLcyLoggerInterface.onLog(msg);
        }
    }

    /**
     * Returns null for a null context and for any Throwable raised by the provider.
     */
    public static Object getHelperValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            return AppValueProvider.getValue(context.getApplicationContext(), key);
        } catch (Throwable t) {
            // ignore
        }
        return null;
    }

    /**
     * Returns -1 unless the network is both available and connected; otherwise returns the
     * ConnectivityManager type constant.
     */
    public static int getActiveNetworkType(NetworkInfo networkInfo) {
        if ((networkInfo == null) || !(networkInfo.isAvailable() && networkInfo.isConnected())) {
            return -1;
        }

        return networkInfo.getType();
    }

    /**
     * Stores the flag in the location's extras, creating a Bundle when there is none, so
     * isUseNtpTimestamp can read it back. Exceptions are swallowed.
     */
    public static void setUseNtpTimestamp(Location location, boolean useNtp) {
        try {
            if (location != null) {
                Bundle extras = (location.getExtras() != null) ? location.getExtras() : new Bundle();
                extras.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", useNtp);
                location.setExtras(extras);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Missing extras, a missing key or an exception all read as false.
     */
    public static boolean isUseNtpTimestamp(Location location) {
        try {
            if (location != null && location.getExtras() != null) {
                return location.getExtras().getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
            }
        } catch (Exception e) {
            // ignore
        }

        return false;
    }

    /**
     * 位置是否在允许范围内
     * @param loc
     * @return true可以信任, false不可信任
     */
    public static ApolloProxy.RestrictLatLngArea restrictLatLngArea = null;
    /**
     * Returns false for a null fix, a non-zero error, coordinates within 1e-7 of (0, 0) or
     * out-of-range values. The area is loaded once into restrictLatLngArea, and when its isAllow
     * is false every remaining fix is accepted. Otherwise a fix outside the min/max box is
     * rejected. The first such rejection, if OmegaUtils.shouldSample passes for omage_percent,
     * sends a tracking event with the fix's details and sets outOfAreaReported. Later out-of-area
     * fixes then skip the event while the flag stays true.
     */
    public static boolean isLocationInAllowedArea(DIDILocation loc) {

        if (loc == null) {
            return false;
        }
        if (loc.getError() != 0) {
            return false;
        }

        if (Math.abs(loc.getLongitude()) < 0.0000001
                && Math.abs(loc.getLatitude()) < 0.0000001) {
            return false;
        }


        if (Math.abs(loc.getLongitude()) > 180.0 || Math.abs(loc.getLatitude()) > 90.0f) {
            return false;
        }

        if (restrictLatLngArea == null) {
            restrictLatLngArea = ApolloProxy.getRestrictLatLngArea();
        }
        if (!restrictLatLngArea.isAllow) {
            return true;
        }

        if (loc.getLongitude() < restrictLatLngArea.min_longitude
                || loc.getLongitude() > restrictLatLngArea.max_longitude
                || loc.getLatitude() < restrictLatLngArea.min_latitude
                || loc.getLatitude() > restrictLatLngArea.max_latitude) {
            //上报
            if (!outOfAreaReported && OmegaUtils.shouldSample(restrictLatLngArea.omage_percent)) {
                Map<String, Object> data = new HashMap<>();
                data.put("bad_lng", loc.getLongitude());
                data.put("bad_lat", loc.getLatitude());
                data.put("acy", loc.getAccuracy());
                data.put("spd", loc.getSpeed());
                data.put("src", loc.getSource());
                data.put("provider", loc.getProvider());
                data.put("ddfp", SystemUtil.getIMEI());
                Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", data);
                outOfAreaReported = true;
            }
            return false;

        }
        return true;
    }

    /** Location mode as Settings.Secure.LOCATION_MODE: 0 off, 1 GPS only, 2 network only, 3 both. */
    public static int getLocationMode(Context context) {
        boolean gps = LocationManagerWrapper.getInstance().isProviderEnabled(context, LocationManager.GPS_PROVIDER);
        boolean network = LocationManagerWrapper.getInstance().isProviderEnabled(context, LocationManager.NETWORK_PROVIDER);
        // Combines the two provider flags as bits. For example, GPS only gives 1, network only
        // gives 2, and both give 3.
        return (gps ? 1 : 0) | (network ? 2 : 0);
    }

    /**
     * Either fine or coarse permission counts as granted. Both checks go through the cached
     * getPermissionStatus.
     */
    public static boolean isLocationPermissionGranted(Context context) {
        return getPermissionStatus(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || getPermissionStatus(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        return isLocationPermissionGranted(context);
    }

    /**
     * Returns false when the ConnectivityManager is missing or the active network is absent,
     * unavailable or not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && getActiveNetworkType(cm.getActiveNetworkInfo()) != -1;
    }

    public static void logError(String msg) {
        notifyListener(msg);
        LogHelper.logError(msg);
    }

    /** Back in the foreground the user may have changed permissions: read them afresh. */
    public static void onAppForeground() {
        // Empties every cached value, so the next checkSystemPermission reads the system again.
        AnrCacheValueManager.getInstance().cacheMap.clear();
    }
}
