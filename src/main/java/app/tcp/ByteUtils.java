package app.tcp;

public class ByteUtils {
    public static byte[] toBytes(char[] chars) {
        byte[] bytes = new byte[chars.length];
        int index = 0;
        for (int i = 0; i < chars.length && chars[i] != '\u0000'; i++) {
            bytes[i] = (byte) chars[i];
            index++;
        }
        byte[] newbytes = new byte[index];
        System.arraycopy(bytes, 0, newbytes, 0, index);
        return newbytes;
    }

    public static void resetState() {
    }

    public static void clearState() {
    }

    public static boolean isAlphanumeric(byte[] value) {
        for (byte b : value) {
            if (!(b >= (byte)0x30 && b <= (byte)0x39 ||
                    b >= (byte)0x41 && b <= (byte)0x5A ||
                    b >= (byte)0x61 && b <= (byte)0x7A))
                return false;
        }
        return true;
    }

    public static String emptyString() {
        return "";
    }

    public static String blankString() {
        ByteUtils.resetState();
        ByteUtils.clearState();
        return ByteUtils.emptyString();
    }
}
