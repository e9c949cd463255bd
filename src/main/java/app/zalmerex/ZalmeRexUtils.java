/*
 * Static helpers used around map bubbles and POI lists. They convert coordinates and views, match
 * RpcPoi entries by exact coordinates and display name, and scale dp values and padding to screen
 * density. They also split a label into at most two display lines, choosing a Chinese or English
 * rule from the environment language tag. Every method is static. The only shared state is the
 * debugEnabled flag, and callers must pass a non-null lineCount array of length one or more for
 * the line-breaking methods to report a line count.
 */
package app.zalmerex;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.hundredtwelveradelqh_2;
import com.didi.sdk.util.hundredtwelveislkr_2;
import com.didi.sdk.util.hundredtwelveiuuypw_2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.sdk.poibase.model.RpcPoi;

import app.collision.PoiMarkerEvent;
import com.didi.sdk.business.api.AppLog;
import geo.GeoCoordinate;
import geo.GeoPoint2;
import utils.CollectionUtils;
import environment.AppEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import appinfo.AppInfoUtils;

public class ZalmeRexUtils {

    /**
     * Mutable static flag, read only by debugLog.
     */
    public static boolean debugEnabled = false;

    public static LatLng toLatLng(GeoPoint2 geoPoint2) {
        // A null input gives null rather than throwing. Altitude is carried over along with
        // latitude and longtitude.
        return geoPoint2 == null ? null : new LatLng(geoPoint2.latitude, geoPoint2.longtitude, geoPoint2.altitude);
    }

    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            return null;
        }

        view.setDrawingCacheEnabled(true);
        // Replaces any existing layout params with WRAP_CONTENT ones so the measure pass below
        // sizes the view to its content.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // A spec built from mode 0 and size 0 is UNSPECIFIED, so the view reports its natural size
        // with no limit.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));

        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // The view must be laid out at its measured size before buildDrawingCache, otherwise the
        // cache has no dimensions to draw into.
        view.layout(0, 0, width, height);
        view.buildDrawingCache();

        // The result is the view's own drawing cache as returned by getDrawingCache, not a bitmap
        // built by this method.
        return view.getDrawingCache();
    }

    public static String poiListToString(List<RpcPoi> list) {
        // A null or empty list gives an empty string. Null elements are skipped, and every printed
        // POI is followed by a newline, including the last.
        if (CollectionUtils.isEmpty(list))
            return "";

        StringBuilder sb = new StringBuilder();
        for (RpcPoi poi : list) {
            if (poi != null) {
                sb.append(poi.toString()).append("\n");
            }
        }
        return sb.toString();
    }

    public static boolean containsLocation(List<RpcPoi> list, RpcPoi poi) {
        if (CollectionUtils.isEmpty(list) || poi == null) {
            return false;
        }

        for (RpcPoi tmpPoi : list) {
            // Matches on coordinates only. containsPoi below also requires equal display names.
            if (isSameLocation(tmpPoi, poi)) {
                return true;
            }
        }

        return false;
    }

    public static boolean containsPoi(List<RpcPoi> list, RpcPoi poi) {
        if (CollectionUtils.isEmpty(list) || poi == null) {
            return false;
        }

        for (RpcPoi tmpPoi : list) {
            // Both must hold. Two POIs at the same point with different names, or with an empty
            // name, do not count as contained.
            if (isSameLocation(tmpPoi, poi) && hasSameDisplayName(tmpPoi, poi)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isWithinDistance(double distance, int i, Context context) {
        if (context == null) {
            return false;
        } else if (distance < 0) {
            return false;
        } else {
            // The ratio distance / screenWidth is compared with BubbleScaleUtils.getScale(i). For
            // example, distance 540 over 1080 gives 0.5, which passes only when the scale is at
            // least 0.5. If the divisor is 0, double division gives Infinity or NaN, and both
            // compare false.
            double screenWidth = hundredtwelveiuuypw_2.hundredtwelvehneleqi(context);
            return distance / screenWidth <= getScaledSize(i);
        }
    }

    public static float getScaledSize(int i) {
        return BubbleScaleUtils.getScale(i);
    }

    public static GeoCoordinate getMapCenterCoord(Map map) {
        LatLng cameraCenterGeo = null;
        if (map != null && map.hundredtwelvecdfxxjopj() != null) {
            cameraCenterGeo = map.hundredtwelvecdfxxjopj().target;
        }
        // With a null map or no camera result, a GeoCoordinate is still built, holding a null
        // LatLng.
        return new GeoCoordinate(cameraCenterGeo, "gcj02");
    }

    public static boolean isSameLocation(RpcPoi poi1, RpcPoi poi2) {
        // Compares doubles with ==, so only bit-identical coordinates match. Both POIs must have
        // non-null base_info, or a NullPointerException is thrown.
        return poi1 != null
                && poi2 != null
                && poi1.base_info.lat == poi2.base_info.lat
                && poi1.base_info.lng == poi2.base_info.lng;
    }

    public static boolean containsPoiInWrappers(List<PoiMarkerEvent> list, RpcPoi poi) {
        if (CollectionUtils.isEmpty(list) || poi == null) {
            return false;
        }

        for (PoiMarkerEvent wrapper : list) {
            // Null wrappers are skipped, and a wrapper whose getPoi() is null never matches
            // because isSameLocation rejects null.
            if (wrapper != null && isSameLocation(wrapper.getPoi(), poi)) {
                return true;
            }
        }

        return false;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getAppChannelCode(Context context) {
        String packageName = AppInfoUtils.getPackageName(context.getApplicationContext());
        String code = "1";
        // Switching on a String throws NullPointerException if packageName is null. Two specific
        // package names map to 2 and 3, and every other name keeps 1.
        switch (packageName) {
            case "com.sdu.didi.gsui":
                code = "2";
                break;
            case "com.didi.es.psngr":
                code = "3";
                break;
            default:
                break;
        }
        return code;
    }

    public static hundredtwelveradelqh_2 getBubblePadding(Context context) {
        if (context == null) {
            // Without a context, fixed raw values are used because no density is available to
            // convert dp.
            return new hundredtwelveradelqh_2(30, 100, 30, 500);
        }

        // For example, at density 3.0 these become 30, 75, 30 and 510.
        return new hundredtwelveradelqh_2(
                dpToPx(context, 10), dpToPx(context, 25), dpToPx(context, 10), dpToPx(context, 170));
    }

    public static boolean hasSameDisplayName(RpcPoi poi1, RpcPoi poi2) {
        return poi1 != null && poi1.base_info != null
                && poi2 != null && poi2.base_info != null
                && !TextUtils.isEmpty(poi1.base_info.displayname)
                && !TextUtils.isEmpty(poi2.base_info.displayname)
                && poi1.base_info.displayname.equals(poi2.base_info.displayname);
    }

    public static RpcPoi findPoiAtLocation(List<RpcPoi> pois, LatLng location) {
        if (location == null || pois == null || pois.isEmpty()) {
            return null;
        }
        for (RpcPoi poi : pois) {
            LatLng poiLatLng = new LatLng(poi.base_info.lat, poi.base_info.lng);
            // Unlike isSameLocation, equality is delegated to LocationUtils.isEqual. A null
            // element in pois, or one with null base_info, throws here.
            if (LocationUtils.isEqual(poiLatLng, location)) {
                return poi;
            }
        }
        return null;
    }

    public static PoiMarkerEvent findMarkerEvent(List<PoiMarkerEvent> list, RpcPoi poi) {
        if (CollectionUtils.isEmpty(list) || poi == null) {
            return null;
        }

        for (PoiMarkerEvent wrapper : list) {
            if (wrapper != null && isSameLocation(wrapper.getPoi(), poi)) {
                return wrapper;
            }
        }

        return null;
    }

    public static int dpToPx(Context context, float f) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) ((f * getDensity(context)) + 0.5f);
    }

    public static boolean isLocale(String locale) {
        // Exact, case-sensitive match against the current environment tag.
        return AppEnvironment.getInstance().getLanguageTag().equals(locale);
    }

    public static String wifiInfoToJson(LocDataDef.LocWifiInfo locWifiInfo) {
        JSONObject json = new JSONObject();
        try {
            // The mac field is written under the key bssid. A null locWifiInfo throws
            // NullPointerException before any key is written.
            json.put("bssid", locWifiInfo.mac);
            json.put("ssid", locWifiInfo.ssid);
            json.put("level", locWifiInfo.level);
            json.put("time_diff", locWifiInfo.time_diff);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public static String getEmptyText() {
        return "";
    }

    public static void debugLog(String tag, String message) {
        if (debugEnabled) {
            new StringBuilder().append("---dev2019---").append(message);
        }
    }

    public static String getVendorName(MapVendor belriRel) {
        // A null belriRel throws a NullPointerException at the switch. Vendors not listed here
        // map to an empty string.
        switch (belriRel) {
            case DIDI:
                return "dmap";
            case AMAP:
                return "amap";
            case GOOGLE:
                return "gmap";
            case TENCENT:
                return "tmap";
            default:
                return "";
        }
    }

    /**
     * 是否是十六进制颜色表示
     *
     * @param strColor 待处理的字符串
     */
    public static boolean isHexColor(String strColor) {
        // Requires a leading # followed by exactly 6 or 8 hex digits. For example, #FF0000 and
        // #80FF0000 pass, but #FFF and a bare FF0000 fail.
        if (TextUtils.isEmpty(strColor))
            return false;

        if (strColor.matches("^#([0-9a-fA-F]{6})$")) {
            //意味着颜色有六个16进制值，FF0000是一种红颜色值；

            return true;
        }

        if (strColor.matches("^#([0-9a-fA-F]{8})$")) {
            //意味着颜色有八个16进制值，前两位表示透明度，后六位表示颜色显示；

            return true;
        }
        return false;


    }

    /**
     * 截断中文
     */
    public static String breakLineChinese(String content, int[] lineCount) {
        // When this check on content is true the result is an empty string, and lineCount is left
        // unchanged.
        if (hundredtwelveislkr_2.hundredtwelveijfsghx(content)) {
            return getEmptyText();
        }

        int len = content.length();
        // Text of up to 10 characters fits one line and is returned as is. lineCount is not
        // written in this case.
        if (len <= 10) {
            return content;
        }
        // 将第一行塞满
        String firstLineString = content.substring(0, 10);
        String lastLineString = content.substring(10);
        List<String> strList = new ArrayList();
        strList.add(firstLineString);
        strList.add(lastLineString);
        int index = 0;
        // 第一行的字符串
        String flString = strList.get(index);
        String lastStr = flString.substring(flString.length() - 1, flString.length());
        // 第二行的字符串
        String lsString = strList.get(index + 1);
        if ('(' == lastStr.charAt(0)) {
            // 第一行的最后一个字符是"("，将它移到第二行
            flString = flString.substring(0, flString.length() - 1);
            lsString = "(" + lsString;
        } else if (')' == lsString.charAt(0)) {
            // 第二行的第一个是")"，则放到第一行
            flString = flString + ")";
            if (lsString.length() > 1) {
                lsString = lsString.substring(1);
            } else {
                lsString = getEmptyText();
            }
        }

        if (!TextUtils.isEmpty(lsString) && '-' == lsString.charAt(0)) {
            // 第二行以"-"开头时，让第一行以"-"结尾
            flString = flString + "-";
            lsString = lsString.length() > 1 ? lsString.substring(1) : getEmptyText();
        }

        // 写入第一行
        StringBuilder sb = new StringBuilder();
        sb.append(flString);

        // 写入第二行
        int secondLineLen = lsString.length();
        if (secondLineLen > 0) {
            sb.append("\n");
            if (secondLineLen < 10 || (len == 20 && secondLineLen == 11 && (lsString.startsWith("(") && lsString.contains(")")))) {
                sb.append(lsString);
            } else {
                sb.append(len == 21 && secondLineLen == 10 ? lsString.substring(0, 9) : lsString.substring(0, 10));
                sb.append("...");
            }
            lineCount[0] = 2;
        } else {
            lineCount[0] = 1;
        }

        return sb.toString();
    }

    /**
     * 截断英文
     */
    public static String breakLineEnglish(String content, int[] lineCount) {
        try {


            int spaceIndex;//前20个字符中最后一个空格的位置
            if (hundredtwelveislkr_2.hundredtwelveijfsghx(content)) {
                return getEmptyText();
            }

            int len = content.length();
            // Up to 20 characters is returned unchanged without touching lineCount.
            if (len <= 20) {
                return content;
            }
            String firstLineString = content.substring(0, 20);
            spaceIndex = firstLineString.lastIndexOf(" ");
            List<String> strList = new ArrayList();
            int index = 0;
            // 第二行的字符串
            String lsString;
            if (spaceIndex != -1) {
                spaceIndex += 1;//+1 使第一行保留末尾的空格
                String firstLieneresult = content.substring(0, spaceIndex);
                lsString = content.substring(spaceIndex);

                strList.add(firstLieneresult);
                strList.add(lsString);

                // 第一行的字符串
                String flString = strList.get(index);
                String lastStr = flString.substring(flString.length() - 1, flString.length());
                // 第二行的字符串
                lsString = strList.get(index + 1);
                if ('(' == lastStr.charAt(0)) {
                    // 第一行的最后一个字符是"("，将它移到第二行
                    flString = flString.substring(0, flString.length() - 1);
                    lsString = "(" + lsString;
                } else if (')' == lsString.charAt(0)) {
                    // 第二行的第一个是")"，则放到第一行
                    flString = flString + ")";
                    if (lsString.length() > 1) {
                        lsString = lsString.substring(1);
                    } else {
                        lsString = getEmptyText();
                    }
                }

                if (!TextUtils.isEmpty(lsString) && '-' == lsString.charAt(0)) {
                    // 第二行以"-"开头时，让第一行以"-"结尾
                    flString = flString + "-";
                    lsString = lsString.length() > 1 ? lsString.substring(1) : getEmptyText();
                }

                // 写入第一行
                StringBuilder sb = new StringBuilder();
                sb.append(flString);

                // 写入第二行
                int secondLineLen = lsString.length();
                if (secondLineLen > 0) {
                    sb.append("\n");

                    if (secondLineLen < 20 || (len == 40 && secondLineLen == 21 && (lsString.startsWith("(") && lsString.contains(")")))) {
                        sb.append(lsString);
                    } else {
                        lsString = len == 41 && secondLineLen == 20 ? lsString.substring(0, 17) : lsString.substring(0, 17);

                        sb.append(lsString);
                        sb.append("...");
                    }

                    lineCount[0] = 2;
                } else {
                    lineCount[0] = 1;
                }
                return sb.toString();

            } else {
                String endStr = "...";
                // With no space in the first 20 characters, the text is cut to 20 characters plus
                // "..." and lineCount is not written.
                return content.substring(0, 20) + endStr;
            }
        } catch (Exception e) {
            // Any exception, such as one from a null or empty lineCount array, is logged and the
            // untouched content is returned.
            AppLog.get().error("CommonPoiSelectBubble", "breakLineEnglish exception content= " + content);
            return content;
        }
    }

    /**
     * 对信息进行截断换行
     */
    public static String breakLine(String content, int[] lineCount) {
        if (hundredtwelveislkr_2.hundredtwelveijfsghx(content)) {
            // Unlike the two helpers, this path sets lineCount to 0 and returns content itself
            // rather than an empty string.
            lineCount[0] = 0;
            return content;
        }
        // Only an exact en-US tag selects the English rule. Every other tag, including other
        // English variants, falls through to the Chinese rule.
        if (AppEnvironment.getInstance().getLanguageTag().equals("en-US")) {
            //英文
            return breakLineEnglish(content, lineCount);
        } else {
            //中文
            return breakLineChinese(content, lineCount);
        }
    }

    public static LatLng getCurrentLatLng(Context context) {
        if (context != null) {
            DIDILocation currentLocation =
                    DIDILocationManager.hundredtwelvewuehcux(context)
                            .hundredtwelveceqkykksf();
            // Returns null when no context is given or the location manager has no location.
            // Otherwise the two values read from the location are used as latitude and longitude.
            if (currentLocation != null) {
                double lat = currentLocation.hundredtwelvelqnybivr();
                double lng = currentLocation.hundredtwelvewuehcux();
                return new LatLng(lat, lng);
            }
        }
        return null;
    }
}
