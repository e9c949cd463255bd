/*
 * Picks the map vendor for a host app by matching the caller's application package name against
 * the package constants declared here. In a few cases it also consults Apollo toggles looked up by
 * the toggle name constants. selectVendor checks the passenger package first, then the gsui
 * package, then a chain of exact package matches, and finally falls back to the requested vendor,
 * or DIDI when none is given. The other static helpers each read a single toggle or return a
 * constant answer. None of them keeps state between calls, so they can be called in any order.
 */
package app.belrirel;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import util.PackageUtils;

public class BelriRelSelector {

    public static final String didiName = "didi";
    public static final String tencentName = "tencent";

    public static final String didiGlobalName = "didiglobal";
    public static final String didiDriverPackage = "com.didiglobal.driver";
    public static final String app99DriverPackage = "com.app99.driver";
    public static final String app99PaxPackage = "com.app99.pax";
    public static final String psngerPackage = "com.sdu.didi.psnger";
    public static final String driverAuPackage = "com.didiglobal.driver.au";
    public static final String gsuiTwPackage = "com.sdu.didi.gsui.tw";
    public static final String gsuiJpPackage = "com.sdu.didi.gsui.jp";
    public static final String gsuiHkPackage = "com.sdu.didi.gsui.hk";
    public static final String gsuiPackage = "com.sdu.didi.gsui";
    public static final String providerPackage = "com.didichuxing.provider";
    //DEMO
    public static final String demoPackage = "com.didichuxing.map.maprouter.demo";
    public static final String demoTwPackage = "com.didichuxing.map.maprouter.demo.tw";
    public static final String demoJpPackage = "com.didichuxing.map.maprouter.demo.jp";
    public static final String demoHkPackage = "com.didichuxing.map.maprouter.demo.hk";
    public static final String demoGlobalPackage = "com.didichuxing.map.maprouter.demo.global";

    public static final String shareTrackPackage = "com.didi.sharetrack";
    //psnger_new_maptype_toggle
    public static final String psngerNewMapTypeToggle = "didimap_android_psger_new_maptype_toggle";
    //passenger map type switcher toggle
    public static final String passengerMapTypeToggle = "didimap_android_passenger_maptype_toggle";
    public static final String sofaDriverMapToggle = "sofa_driver_didi_map";
    public static final String newMapTypeToggle = "didimap_android_new_map_type_toggle";

    public static final String mapTypeToggle = "didimap_android_map_type_toggle";
    public static final String mapTypeKey="map_type";

    /**
     * Read together with naviFeatureKey by getNaviFeatureValue.
     */
    public static final String naviFeatureToggle="didimap_android_hwi_navi_feature_toggle";
    public static final String naviFeatureKey="NAVI_FEATURE";
    public static final String naviBobaoToggle="didimap_android_hwi_navi_bobao_toggle";

    /**
     * Consulted only by isGoogleTileShown, and only for the passenger package.
     */
    public static final String hawaiiGoogleTileToggle = "hawaii_show_google_tile_toggle";

    /**
     * Returns the value stored under naviFeatureKey in the navi feature toggle. When
     * hundredtwelveceqkykksf returns false it returns an empty string instead of reading the
     * entry.
     */
    public static String getNaviFeatureValue(){
        IToggle toggle=Apollo.hundredtwelvecyfeocvyw(naviFeatureToggle);
        if(toggle.hundredtwelveceqkykksf()){
            return toggle.hundredtwelvektvli().hundredtwelvekahbzuery(naviFeatureKey,"");
        }
        return "";
    }

    /**
     *select map vendor according to the caller's package name
     * @param vendor requested vendor, used as the default when no rule matches
     * @param context caller context
     */
    public static MapVendor selectVendor(MapVendor vendor,Context context) {
        String packageName = "";
        // Without a context or an application context, the package name stays empty, no package
        // rule below matches, and the result comes from vendorDefalut2DiDi.
        if(context!=null&& context.getApplicationContext()!=null){
            packageName = PackageUtils.getPackageName(context.getApplicationContext());
        }
        // For the passenger app a GOOGLE request is honoured. Every other request, including
        // DMAP_ONLY and null, yields DIDI because isAlwaysEnabled returns true, so the GOOGLE
        // results on the right of these conditionals are not reached.
        if(packageName.equals(psngerPackage)){
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            }
            if(vendor == MapVendor.DMAP_ONLY) {
                return ((isAlwaysEnabled()) ? MapVendor.DIDI : MapVendor.GOOGLE);
            }
            return isAlwaysEnabled() ? MapVendor.DIDI : MapVendor.GOOGLE;
        }

        // For this driver app the result is TENCENT when the newMapTypeToggle check returns true,
        // otherwise DIDI; the requested vendor is ignored either way.
        if(packageName.equals(gsuiPackage)){
            boolean tencentOn = Apollo.hundredtwelvecyfeocvyw(newMapTypeToggle).hundredtwelveceqkykksf();
            if(tencentOn)
            {
                return MapVendor.TENCENT;
            }
            return MapVendor.DIDI;
        }

        // When the sofa toggle check returns false, the provider package drops out of this chain
        // to the default at the end, so for example a requested GOOGLE stays GOOGLE.
        if(providerPackage.equals(packageName)){
            boolean sofaOn = Apollo.hundredtwelvecyfeocvyw(sofaDriverMapToggle).hundredtwelveceqkykksf();
            if(sofaOn)
            {
                return MapVendor.DIDI;
            }
        }else if(app99PaxPackage.equals(packageName)){
            return MapVendor.GOOGLE;
        }else if(app99DriverPackage.equals(packageName)){
            return MapVendor.GOOGLE;
        }else if(gsuiTwPackage.equals(packageName)){
            return MapVendor.GOOGLE;
        }else if(demoPackage.equals(packageName)){
            return MapVendor.DIDI;
        }else if(gsuiJpPackage.equals(packageName)){
            return MapVendor.GOOGLE;
        }else if(gsuiHkPackage.equals(packageName)){
            return MapVendor.DIDI;
        }else if(demoPackage.equals(packageName)){
            return MapVendor.DIDI;
        }else if(demoTwPackage.equals(packageName)){
            return MapVendor.GOOGLE;
        }else if(demoJpPackage.equals(packageName)){
            return MapVendor.GOOGLE;
        }else if(demoHkPackage.equals(packageName)){
            return MapVendor.DIDI;
        }else if(didiDriverPackage.equals(packageName)){
            return MapVendor.GOOGLE;
        }else if(demoGlobalPackage.equals(packageName)){
            return MapVendor.GOOGLE;
        }else if(driverAuPackage.equals(packageName)){
            return MapVendor.GOOGLE;
        }else if(didiGlobalName.indexOf(packageName)>0){
            return MapVendor.GOOGLE;
        }else if(packageName.equals(shareTrackPackage)){
            return MapVendor.DIDI;
        }
        // Unmatched packages keep the requested vendor; only a null request is turned into DIDI.
        return vendorDefalut2DiDi(vendor);
    }
    /**
     * Whether a Google map navigates with DiDi's navigation; the same rule as isAlwaysEnabled.
     */
    public static boolean useDidiNavigation(Context context) {
        // The context argument is not read; the answer is whatever isAlwaysEnabled gives, which is
        // true.
        return isAlwaysEnabled();
    }
    /**
     * Constant true. Both selectVendor's passenger branch and useDidiNavigation depend on it, so
     * changing it changes both results.
     */
    public static  boolean isAlwaysEnabled(){
        return true;
    }
    /**
     * Maps null to DIDI and returns any non-null vendor unchanged.
     */
    private static MapVendor vendorDefalut2DiDi(MapVendor vendor){
        if(vendor==null){
            return MapVendor.DIDI;
        }
        return vendor;
    }
    /**
     * True only when the caller is the passenger package and the hawaii Google tile toggle check
     * returns true. A null context or any other package gives false without touching Apollo.
     */
    public static boolean isGoogleTileShown(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = "";
        if (context.getApplicationContext() != null) {
            packageName = PackageUtils.getPackageName(context.getApplicationContext());
        }
        if (packageName.equals(psngerPackage)) {
            // Unlike the other lookups in this class, this one goes through
            // Apollo.hundredtwelveoqswz with a second argument of true.
            IToggle toggle = Apollo.hundredtwelveoqswz(hawaiiGoogleTileToggle, true);
            return toggle.hundredtwelveceqkykksf();
        }
        return false;
    }
    /**
     * Reads mapTypeToggle afresh from Apollo on each call; nothing is cached.
     */
    public static boolean isMapTypeToggleOn(){
        return Apollo.hundredtwelvecyfeocvyw(mapTypeToggle).hundredtwelveceqkykksf();
    }
}
