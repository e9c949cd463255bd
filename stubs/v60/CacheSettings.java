// Stand-in for the v60 video-cache SDK's global settings (v60.CacheSettings).
package v60;

public final class CacheSettings {
    public static boolean debug;
    public static boolean logEnabled;
    public static boolean cacheEnabled;
    public static long maxCacheSize;
    public static boolean keepAlive;

    private CacheSettings() {
    }

    public static void setDebug(boolean v) {
        debug = v;
    }

    public static void setLogEnabled(boolean v) {
        logEnabled = v;
    }

    public static void setCacheEnabled(boolean v) {
        cacheEnabled = v;
    }

    public static void setMaxCacheSize(long v) {
        maxCacheSize = v;
    }

    public static void setKeepAlive(boolean v) {
        keepAlive = v;
    }
}
