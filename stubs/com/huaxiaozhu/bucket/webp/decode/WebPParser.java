// Stand-in for the animated-image library's WebP probe: "RIFF" <size> "WEBP" at the start.
package com.huaxiaozhu.bucket.webp.decode;

import com.huaxiaozhu.bucket.io.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class WebPParser {
    private WebPParser() {
    }

    public static boolean isWebP(DataSource source) {
        try {
            byte[] head = source.readFully(12);
            return head.length == 12
                    && "RIFF".equals(new String(head, 0, 4, StandardCharsets.US_ASCII))
                    && "WEBP".equals(new String(head, 8, 4, StandardCharsets.US_ASCII));
        } catch (IOException e) {
            return false;
        }
    }
}
