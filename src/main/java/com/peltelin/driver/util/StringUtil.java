package com.peltelin.driver.util;

import android.text.TextUtils;

public final class StringUtil {

    private StringUtil() {
    }

    /** Null, empty or whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEqualSafe(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
