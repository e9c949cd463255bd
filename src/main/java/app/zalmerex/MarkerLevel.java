package app.zalmerex;

import com.didi.common.map.model.MarkerZLevel;

/**
 * Marker z-levels: a higher level is drawn above a lower one.
 */
public final class MarkerLevel {

    private MarkerLevel() {
    }

    public static MarkerZLevel of(int level) {
        return new MarkerZLevel(level);
    }
}
