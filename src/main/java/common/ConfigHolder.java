package common;

/**
 * Values shared across the app at run time.
 */
public final class ConfigHolder {

    /** Last TCP delay shown to the user, in ms as text ("0" when the probe failed). */
    public static String delayText;

    private ConfigHolder() {
    }
}
