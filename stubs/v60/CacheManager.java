// Stand-in for the v60 video-cache SDK's manager (v60.CacheManager): the source factory and the
// proxy config; start() marks the config as running.
package v60;

public final class CacheManager {
    private static HttpSourceFactory sourceFactory;
    private static final Config CONFIG = new Config();

    private CacheManager() {
    }

    public static void setSourceFactory(HttpSourceFactory factory) {
        sourceFactory = factory;
    }

    public static HttpSourceFactory getSourceFactory() {
        return sourceFactory;
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static final class Config {
        public boolean preload;
        public boolean cacheOnWifi;
        public boolean keepAlive;
        public boolean strictMode;
        public String host;
        public int maxConnections;
        public boolean started;

        public void setPreload(boolean v) {
            preload = v;
        }

        public void setCacheOnWifi(boolean v) {
            cacheOnWifi = v;
        }

        public void setKeepAlive(boolean v) {
            keepAlive = v;
        }

        public void setStrictMode(boolean v) {
            strictMode = v;
        }

        public void setHost(String v) {
            host = v;
        }

        public void setMaxConnections(int v) {
            maxConnections = v;
        }

        public void start() {
            started = true;
        }
    }
}
