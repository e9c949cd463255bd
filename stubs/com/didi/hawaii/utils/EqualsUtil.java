// Stand-in for the hawaii SDK's equality helper (com.didi.hawaii.utils.EqualsUtil).
package com.didi.hawaii.utils;

public final class EqualsUtil {
    private EqualsUtil() {
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
