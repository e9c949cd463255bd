/*
 * Holds SDK, app and API version strings in static fields and fills some of them lazily.
 * getUserAgent joins them as "Android/<os> <appId>/<appVersion> Rabbit/<api> Carrot/<sdk>".
 */
package app.carrot.runtime;

import android.content.Context;
import android.text.TextUtils;

import device.DeviceInfo;

public class SdkInfo {
    public static String sdkVersion = "0.0.0.1.18.9";
    public static String appId  = "";
    public static String apiVersion = "";

    /**
     * get sdk version
     */
    public static String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * 获取app id
     *
     * @return appId
     */
    public static String getAppId(Context context) {
        // Cached after the first non-empty lookup. An empty result is looked up again on the next
        // call.
        if (TextUtils.isEmpty(appId)) {
            appId = DeviceInfo.getAppId(context);
        }
        return appId;
    }

    public static String getApiVersion() {
        // Set on the first call; later calls return the cached string.
        if (TextUtils.isEmpty(apiVersion)) {
            try {
                apiVersion ="0.0.0.1.24";
            } catch (Throwable th) {
                apiVersion = "";
            }
        }
        return apiVersion;
    }
    /**
     * Calls getAppId, so building the agent string can fill the cached appId.
     */
    public static String getUserAgent(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("Android/")
                .append(DeviceInfo.getOsVersion())
                .append(" ")
                .append(getAppId(context))
                .append("/")
                .append(DeviceInfo.getAppVersion(context))
                .append(" Rabbit/")
                .append(getApiVersion())
                .append(" Carrot/")
                .append(sdkVersion);
        return builder.toString();
    }

}
