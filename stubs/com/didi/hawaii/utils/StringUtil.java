// Stand-in for the hawaii SDK's string helper (com.didi.hawaii.utils.StringUtil).
package com.didi.hawaii.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
