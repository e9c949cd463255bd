/*
 * Sign helpers: a native createSign backed by a library loaded when the class initializes, a
 * wrapper that lowercases SignUtils.computeSign, and an HMAC-SHA256 routine that returns uppercase
 * hex.
 */
package com.didi.drivingrecorder.net.http;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import network.SignUtils;

public class SignCreator {

    static {
        // Loading in the static initializer means the first use of any member loads the library;
        // if loading fails, class initialization throws and the class is unusable.
        System.loadLibrary("sign_creator-lib");
    }

    public static native String createSign(String[][] params, boolean isOnline, String src);

    public static String computeSignLowerCase(String src) {
        return SignUtils.computeSign(src).toLowerCase();
    }

    public static String hmacSha256Hex(String secret, String src) throws Exception {
        String HMAC_ALGO = "HmacSHA256";
        SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes("UTF-8"), HMAC_ALGO);
        Mac mac = Mac.getInstance(HMAC_ALGO);
        mac.init(signingKey);
        byte[] bytes = mac.doFinal(src.getBytes("UTF-8"));
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (bytes != null && i < bytes.length) {
            //bytes maybe < 0.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
            i++;
        }
        // SHA-256 produces 32 bytes, so the result is 64 uppercase hex characters.
        return builder.toString().toUpperCase();
    }

}
