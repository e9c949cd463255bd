/*
 * Supplies fallback values for an info interface: an empty immutable map for params, the literal
 * four-character string "null" (not a null reference) for the text getters, and -1 for each
 * numeric getter. Implementers override only the getters they can answer.
 */
package app.info;

import java.util.Collections;
import java.util.Map;

public interface InfoDefaults {
    default Map<String, String> getParams() {
        return Collections.emptyMap();
    }

    default String getTitle() {
        return "null";
    }

    default String getName() {
        return "null";
    }

    default String getLabel() {
        return "null";
    }

    default long getCount() {
        return -1;
    }

    default long getSize() {
        return -1;
    }

    default long getDuration() {
        return -1;
    }

    default int getCode() {
        return -1;
    }

    default int getType() {
        return -1;
    }

    default int getIndex() {
        return -1;
    }
}
