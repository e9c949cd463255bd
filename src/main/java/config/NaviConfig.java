package config;

/**
 * Navigation engine settings.
 */
public final class NaviConfig {
    /** Traver id of the DiDi navigation engine instance. */
    public static final String DidiTraverId = "didi_navi";

    private NaviConfig() {
    }
}
