/*
 * Closes a possibly null Closeable, ignoring any Throwable that close raises.
 */
package ag;

import java.io.Closeable;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable throwable) {}
        }
    }
}
