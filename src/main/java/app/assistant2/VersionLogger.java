/*
 * Writes the assistant version name and build app type as one V_INFO log line.
 */
package app.assistant2;

import u5.LogManager;

public class VersionLogger {

    public static void logVersion() {
        LogManager.getInstance().log("V_INFO",
                "v1:" + BuildConfig.ASSISTANT_VERSION_NAME
                        + " build_app_type:" + BuildConfig.BUILD_APP_TYPE);
    }
}
