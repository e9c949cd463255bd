package com.peltelin.driver.util;

import java.nio.charset.StandardCharsets;

/** Byte array helpers. */
public final class BytesUtils {

    private BytesUtils() {
    }

    /** The bytes read as UTF-8 text. */
    public static String encodeToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
