package util;

import java.nio.ByteBuffer;

/** Primitive values to bytes (big-endian). */
public class PrimitiveUtils {

    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(Long.BYTES).putLong(value).array();
    }
}
