// Stand-in for the animated-image library's reader: bytes read in order from the start.
package com.huaxiaozhu.bucket.io;

import java.io.IOException;

public interface DataSource {
    /** Reads up to length bytes into buffer; returns how many were read, -1 at the end. */
    int read(byte[] buffer, int length) throws IOException;

    /** Reads exactly length bytes, or fewer only at the end of the data. */
    default byte[] readFully(int length) throws IOException {
        byte[] out = new byte[length];
        int got = 0;
        while (got < length) {
            byte[] part = new byte[length - got];
            int n = read(part, part.length);
            if (n <= 0) {
                break;
            }
            System.arraycopy(part, 0, out, got, n);
            got += n;
        }
        return got == length ? out : java.util.Arrays.copyOf(out, got);
    }
}
