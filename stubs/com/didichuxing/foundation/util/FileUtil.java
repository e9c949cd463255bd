// Stands in for the didichuxing foundation util SDK's FileUtil: file deletion.
package com.didichuxing.foundation.util;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes the file or directory (with its contents) at path; true when nothing is left there. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
