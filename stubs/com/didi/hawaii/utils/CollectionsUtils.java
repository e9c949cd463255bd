// Stand-in for the hawaii SDK's collection helpers (com.didi.hawaii.utils.CollectionsUtils).
package com.didi.hawaii.utils;

import java.util.Collection;

public final class CollectionsUtils {
    private CollectionsUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }
}
