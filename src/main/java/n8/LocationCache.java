package n8;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the last fix of each location provider was fresh enough to use ("true"/"false").
 */
public final class LocationCache {

    private static final Map<String, String> EFFECTS = new HashMap<>();

    private LocationCache() {
    }

    public static synchronized void recordEffect(String provider, String effect) {
        EFFECTS.put(provider, effect);
    }
}
