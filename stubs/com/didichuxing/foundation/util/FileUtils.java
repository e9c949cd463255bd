// Stand-in for the vendor foundation library's com.didichuxing.foundation.util.FileUtils (file helpers).
package com.didichuxing.foundation.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes everything inside dir (recursively), keeping dir itself. */
    public static void deleteFilesIn(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFilesIn(f);
            }
            f.delete();
        }
    }
}
