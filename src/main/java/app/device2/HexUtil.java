/*
 * Turns a string of characters from HEX_CHARS into bytes, two characters per byte. decodeReversed
 * also reverses those bytes and builds a String with the platform default charset.
 */
package app.device2;

public class HexUtil {

    public static char[] HEX_CHARS = "ABCDEF0123456789".toCharArray();

    public static String decodeReversed(String str) {
        if (str == null) {
            return null;
        }
        byte[] bs = hexToBytes(str);
        byte[] res = new byte[bs.length];
        for (int i = 0; i < bs.length; i++) {
            res[i] = bs[bs.length - 1 - i];
        }
        return new String(res);
    }
    
    /**
     * Gives the character's position in HEX_CHARS, not its usual hex value; any character outside
     * the table gives 0.
     */
    public static int hexValue(byte hex) {
        for (int i = 0; i < HEX_CHARS.length; ++i) {
            if (hex == HEX_CHARS[i]) {
                return i;
            }
        }
        return 0;
    }

    public static byte[] hexToBytes(String hex) {
        byte[] array = hex.getBytes();
        int len = array.length;
        byte[] buf = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {

            byte hi = array[i];
            byte lo = array[i + 1];
            int h = hexValue(hi);
            int l = hexValue(lo);

            // The first character fills the high nibble: for "BA", h is 1 and l is 0, giving 0x10.
            int value = (l & 0x0F) | ((h & 0x0F) << 4);
            buf[i / 2] = (byte) value;
        }

        return buf;

    }
}
