package com.didi.sdk.tools.utils;

import java.io.Closeable;

public final class CloseableUtil {

    private CloseableUtil() {
    }

    /** Closes c, ignoring a null argument and any error on close; returns c. */
    public static Closeable closeSafely(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
        return c;
    }
}
