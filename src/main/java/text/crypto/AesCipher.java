/*
 * Converts strings to and from Base64 text with AES under the fixed KEY, using the provider's
 * default mode and padding. Both directions catch every failure and return their input unchanged.
 */
package text.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import log.Logger2;

public class AesCipher {

    public static final String KEY = "AES_KEY_16_BYTES";

    public static String decrypt(String cText) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            byte[] raw = KEY.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The text must be Base64 of bytes that encrypt produced, or decoding or doFinal
            // throws into the catch.
            byte[] beforeDecrypt = Base64.decode(cText, Base64.DEFAULT);
            byte[] result = cipher.doFinal(beforeDecrypt);
            return new String(result);
        } catch (Exception e) {
            Logger2.log("failed to decrypt " + cText);
            // A failed decrypt returns the ciphertext itself, so the caller sees an ordinary
            // string with no error signal.
            return cText;
        }
    }

    public static String encrypt(String pText) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            byte[] raw = KEY.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encryptResult = cipher.doFinal(pText.getBytes("utf-8"));
            // Base64.DEFAULT inserts line breaks into long output, and decrypt's DEFAULT decoding
            // accepts them.
            return Base64.encodeToString(encryptResult, Base64.DEFAULT);
        } catch (Exception e) {
            Logger2.log("failed to encrypt");
            return pText;
        }
    }
}
