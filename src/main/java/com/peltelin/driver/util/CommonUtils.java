package com.peltelin.driver.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Device id and the XOR encryption used for report queries. */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** The device id, "" without the phone-state permission. */
    public static String getDeviceId(Context context) {
        return AppUtils.getDeviceId(context);
    }

    /**
     * XORs the UTF-8 bytes of data with the key's bytes (repeated) and Base64-encodes the result;
     * null when data or key is empty.
     */
    public static String encrypt(String data, String key) {
        if (data == null || data.isEmpty() || key == null || key.isEmpty()) {
            return null;
        }
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        byte[] keys = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) (bytes[i] ^ keys[i % keys.length]);
        }
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
