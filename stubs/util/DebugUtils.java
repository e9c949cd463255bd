// Stand-in for the recorder SDK's build flag (util.DebugUtils): a release build unless the
// system property "app.debug" is true.
package util;

public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isDebug() {
        return Boolean.getBoolean("app.debug");
    }
}
