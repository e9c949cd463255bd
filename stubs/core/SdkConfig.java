// Stand-in for the track upload SDK's build config (core.SdkConfig).
package core;

public final class SdkConfig {
    /** debug build of the SDK: verbose/debug logs and the log appender are on */
    public static boolean DEBUG = false;

    private SdkConfig() {
    }
}
