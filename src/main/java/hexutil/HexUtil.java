/*
 * Converts one byte to lowercase hexadecimal text by looking up each 4-bit half in a shared digit
 * table, then left-pads the two characters with zeros up to a requested width.
 */
package hexutil;

import java.io.UnsupportedEncodingException;

public final class HexUtil {
    public static final byte[] HEX_DIGITS = {
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5',
            (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
            (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'
    };

    public static String byteToHex(byte b, int width) {
        byte[] hexdigits = new byte[2];
        // Masking with 0xFF before the shift stops sign extension, so a negative byte such as
        // (byte) 0xF3 yields index 15 rather than a negative index.
        hexdigits[0] = HEX_DIGITS[(b & 0xFF) >>> 4];
        hexdigits[1] = HEX_DIGITS[b & 0xF];
        try {
            String ret = new String(hexdigits, "ASCII");
            StringBuilder result = new StringBuilder();
            // Worked example: (byte) 0xAB with width 4 gives "ab" and two prepended zeros, so
            // "00ab"; any width of 2 or less adds no padding.
            int pad = ret.length() < width ? width - ret.length() : 0;
            for (int i = pad; i > 0; i--) {
                result.append('0');
            }
            result.append(ret);
            return result.toString();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
