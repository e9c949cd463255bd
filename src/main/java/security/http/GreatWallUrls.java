/*
 * Picks the base host from environment parameters and builds endpoint URLs on a fixed gateway
 * path.
 */
package security.http;

import params.GreatWallParams;

import android.text.TextUtils;

import greatwall.GreatWallEnv;

/**
 * @summary 不同接口的地址在这里生成
 */
public final class GreatWallUrls {

    public static final String HTTP_HOST_RELEASE = "https://security.host.example";
    public static final String HTTP_HOST_DEBUG   = "https://api-sec.intra.host.example";

    public static String getBaseHost() {
        // With params, the debug host wins, then a non-empty configured host; without params, a
        // non-empty custom host; otherwise the release host.
        GreatWallParams params = GreatWallEnv.PARAMS;
        if (params != null) {
            if (params.isDebug()) {
                return HTTP_HOST_DEBUG;
            }
            if (!TextUtils.isEmpty(GreatWallEnv.PARAMS.getHost())) {
                return GreatWallEnv.PARAMS.getHost();
            }
        } else {
            if (!TextUtils.isEmpty(GreatWallEnv.custom_host)) {
                return GreatWallEnv.custom_host;
            }
        }
        return HTTP_HOST_RELEASE;
    }

    public static final String getReportUrl() {
        return getApiRoot() + "dd_greatwall_report_sdk_data?apiVersion=1.0.0&appKey=YOUR_APP_KEY";
    }

    public static String buildUrl(String suffix) {
        // The suffix is appended as is, directly after the root's trailing slash.
        return getApiRoot() + suffix;
    }

    /**
     * 接口地址
     */
    public static String getApiRoot() {
        String base = getBaseHost();
        // Every branch of getBaseHost returns a non-empty string, so charAt is in range, and hosts
        // with or without a trailing slash give the same root.
        if (base.charAt(base.length() - 1) != '/') {
            base += "/";
        }
        base += "sec/risk-gateway/common/";
        return base;
    }

}
