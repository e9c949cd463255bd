// Stand-in for the one-login SDK's server address settings (com.didi.unifylogin.base.net.LoginNetConstants):
// the passport server's base url, set by the app through ILoginConfigApi.
package com.didi.unifylogin.base.net;

public final class LoginNetConstants {

    private static String netBaseUrl;
    private static String netHost;
    private static String netCustomUrl;

    private LoginNetConstants() {
    }

    public static void setNetBaseUrl(String url) {
        netBaseUrl = url;
    }

    public static void setNetHost(String host) {
        netHost = host;
    }

    public static void setNetCustomUrl(String url) {
        netCustomUrl = url;
    }

    /** The custom url, else the base url, else https on the host; ends with '/'; null when none is set. */
    public static String getNetBaseUrl() {
        String url = netCustomUrl != null && !netCustomUrl.isEmpty() ? netCustomUrl
                : netBaseUrl != null && !netBaseUrl.isEmpty() ? netBaseUrl
                : netHost != null && !netHost.isEmpty() ? "https://" + netHost : null;
        return url == null || url.endsWith("/") ? url : url + "/";
    }
}
