/*
 * Decrypts AES data with a hex-encoded key and IV, and computes MD5 digests as lowercase hex text.
 * Failures come back as null or an empty string instead of an exception. The one exception is the
 * overload that takes a charset name, which passes an unsupported charset on to the caller.
 */
package app.tracking.support;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static final String TAG = "CipherUtils";

    /**
     * Null data or an empty key or IV returns null. Key and IV are hex strings decoded by
     * Utils.hexToBytes, so a 32-character key gives a 16-byte AES-128 key. Each listed crypto
     * exception is logged and also yields null.
     */
    public static byte[] decryptAes(byte[] data, String key, String iv) {
        if (data == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return null;
        }

        try {
            // CFB with no padding acts as a stream, so the output is as long as the input and the
            // data length need not be a multiple of the block size.
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            SecretKey aesKey = new SecretKeySpec(Utils.hexToBytes(key),
                    "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(Utils.hexToBytes(iv));
            cipher.init(Cipher.DECRYPT_MODE, aesKey, ivParameterSpec);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            SecurityLogger.writeWithThrowable(TAG, "[decrypt] no aes algorithm", e);
        } catch (NoSuchPaddingException e) {
            SecurityLogger.writeWithThrowable(TAG, "[decrypt] no such padding", e);
        } catch (InvalidKeyException e) {
            SecurityLogger.writeWithThrowable(TAG, "[decrypt] invalid key present", e);
        } catch (InvalidAlgorithmParameterException e) {
            SecurityLogger.writeWithThrowable(TAG, "[decrypt] invalid algorithm parameter", e);
        } catch (IllegalBlockSizeException e) {
            SecurityLogger.writeWithThrowable(TAG, "[decrypt] invalid block size", e);
        } catch (BadPaddingException e) {
            SecurityLogger.writeWithThrowable(TAG, "[decrypt] padding is not supported", e);
        }

        return null;
    }

    /**
     * Writes each digest byte as two hex digits, high nibble first, giving 32 characters. If the
     * digest throws (for example on null input), the builder stays empty and an empty string is
     * returned.
     */
    public static String md5Hex(byte[] raw) {
        StringBuilder md5 = new StringBuilder();

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(raw);
            byte[] bytes = digest.digest();

            for (byte b : bytes) {
                // Example: byte 0xA7 gives high 10 and low 7, appended as 'a' and '7'. Masking
                // with 240 (0xF0) drops the sign extension of negative bytes before the shift.
                int high = (b & 240) >> 4;
                int low = b & 15;
                byte[] v = new byte[]{(byte) high, (byte) low};

                for (int n : v) {
                    md5.append(Character.forDigit(n, 16));
                }
            }
        } catch (Exception ignored) {
        }

        return md5.toString();
    }

    /**
     * Null or empty input returns null; any other text is hashed as its UTF-8 bytes.
     */
    public static String md5Text(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        return md5Hex(str.getBytes(Charset.forName("utf-8")));
    }

    /**
     * Unlike the UTF-8 overload, this one has no empty check: an empty string is hashed and a null
     * string throws NullPointerException.
     */
    public static String md5Text(String str, String charsetName) throws UnsupportedEncodingException {
        return md5Hex(str.getBytes(charsetName));
    }
}
