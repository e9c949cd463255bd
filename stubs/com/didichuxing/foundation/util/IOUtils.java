// Stand-in for the vendor foundation library's com.didichuxing.foundation.util.IOUtils (stream helpers).
package com.didichuxing.foundation.util;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {
    private IOUtils() {
    }

    /** Closes c, ignoring null and close errors. */
    public static void close(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
