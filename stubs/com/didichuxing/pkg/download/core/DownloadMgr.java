// Stand-in for the offline package SDK's download manager: the context it was set up with and its
// config (environment name, "online" unless set).
package com.didichuxing.pkg.download.core;

import android.content.Context;

public final class DownloadMgr {
    private static Context context;
    private static final Config CONFIG = new Config();

    private DownloadMgr() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static class Config {
        private String env = "online";

        public String getEnv() {
            return env;
        }

        public void setEnv(String env) {
            this.env = env;
        }
    }
}
