package n8;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Location settings of the navigation pages, read from the Apollo toggle
 * {@code map_navi_location_config}: whether the business location helper is used, and how old a
 * fix may be.
 */
public final class LocationConfig {

    public static final String TOGGLE = "map_navi_location_config";
    public static final int DEFAULT_VALID_SECONDS = 30;

    private LocationConfig() {
    }

    public static boolean useNewLocation() {
        IToggle toggle = Apollo.getToggle(TOGGLE);
        return toggle != null && toggle.allow() && toggle.getExperiment().getParam("use_new", 1) == 1;
    }

    public static int getLocationValidSeconds() {
        IToggle toggle = Apollo.getToggle(TOGGLE);
        if (toggle == null || !toggle.allow()) {
            return DEFAULT_VALID_SECONDS;
        }
        return toggle.getExperiment().getParam("valid_seconds", DEFAULT_VALID_SECONDS);
    }
}
