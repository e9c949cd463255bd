// Stand-in for the hawaii SDK's zip helper (com.didi.hawaii.utils.ZipUtil).
package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtil {
    private ZipUtil() {
    }

    /** Unpacks zipPath into the folder toPath; false on any error or an entry leaving the folder. */
    public static boolean unzip(String zipPath, String toPath) {
        File root = new File(toPath);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            String rootPath = root.getCanonicalPath() + File.separator;
            ZipEntry e;
            byte[] b = new byte[8192];
            while ((e = in.getNextEntry()) != null) {
                File f = new File(root, e.getName());
                if (!f.getCanonicalPath().startsWith(rootPath)) {
                    return false;
                }
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(f)) {
                    int n;
                    while ((n = in.read(b)) > 0) {
                        out.write(b, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
