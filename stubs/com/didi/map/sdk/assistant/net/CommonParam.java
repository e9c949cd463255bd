// Stand-in for the map voice-assistant SDK's common request fields (com.didi.map.sdk.assistant.net.CommonParam):
// page, driver and location of one voice request, plus the URL query every request carries.
package com.didi.map.sdk.assistant.net;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class CommonParam {
    public String curPage;
    public String pageProperty;
    public String driverId;
    public String driverPhone;
    public String driverToken;
    public double driverLocLat;
    public double driverLocLng;
    public String orderId;
    public String productid;
    public String accKey;
    public String requesterType;

    /** Query parameters of the request: platform, OS version and the app's package and version. */
    public Map<String, Object> getUrlParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        if (context != null) {
            params.put("app_id", context.getPackageName());
            try {
                params.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (Exception ignored) {
            }
        }
        return params;
    }
}
