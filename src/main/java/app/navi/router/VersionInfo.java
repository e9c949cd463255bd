/*
 * Logs a fixed build version string under its own tag; both dispatchers call it at every scene
 * start.
 */
package app.navi.router;

import app.navi3.NaviLogger;

/**
 * 版本信息打印reporter
 */
public class VersionInfo {
    public static final String BUILD_VERSION = "0.0.2000.244";

    public static void logVersion() {
        NaviLogger.logInfo("V_INFO_DRIVERS", "v1:" + BUILD_VERSION);
    }
}
