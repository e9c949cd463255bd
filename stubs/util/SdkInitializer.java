// Stand-in for the safety SDK's one-time setup; it only records that setup ran.
package util;

public final class SdkInitializer {
    private static volatile boolean initialized;

    private SdkInitializer() {
    }

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
