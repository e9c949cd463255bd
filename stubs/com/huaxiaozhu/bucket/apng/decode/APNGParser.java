// Stand-in for the animated-image library's APNG probe: a PNG whose "acTL" chunk comes before
// its first "IDAT" chunk.
package com.huaxiaozhu.bucket.apng.decode;

import com.huaxiaozhu.bucket.io.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class APNGParser {
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private APNGParser() {
    }

    public static boolean isAPNG(DataSource source) {
        try {
            if (!Arrays.equals(source.readFully(8), PNG_SIGNATURE)) {
                return false;
            }
            while (true) {
                byte[] header = source.readFully(8);
                if (header.length < 8) {
                    return false;
                }
                long length = ((header[0] & 0xffL) << 24) | ((header[1] & 0xff) << 16) | ((header[2] & 0xff) << 8) | (header[3] & 0xff);
                String type = new String(header, 4, 4, StandardCharsets.US_ASCII);
                if ("acTL".equals(type)) {
                    return true;
                }
                if ("IDAT".equals(type) || "IEND".equals(type)) {
                    return false;
                }
                if (source.readFully((int) length + 4).length < length + 4) {
                    return false;
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
