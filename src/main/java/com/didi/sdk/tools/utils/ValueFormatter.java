package com.didi.sdk.tools.utils;

/** Turns values into strings for reporting; null becomes "". */
public final class ValueFormatter {

    private ValueFormatter() {
    }

    public static String format(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
