// Stand-in for the hawaii SDK's file helper, known only by its shipped name
// (com.didi.hawaii.utils.hundredtwelvektvli_2): delete a file or folder tree; copy a folder's files.
package com.didi.hawaii.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class hundredtwelvektvli_2 {
    private hundredtwelvektvli_2() {
    }

    public static void hundredtwelvetqcnvdz(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) {
                hundredtwelvetqcnvdz(c);
            }
        }
        file.delete();
    }

    /** Copies every file under fromDir into toDir (same relative paths); basePath is where toDir lives. */
    public static void hundredtwelvegpgggbz(String fromDir, String toDir, String basePath) throws IOException {
        File from = new File(fromDir);
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        new File(toDir).mkdirs();
        for (File c : children) {
            File target = new File(toDir, c.getName());
            if (c.isDirectory()) {
                hundredtwelvegpgggbz(c.getPath(), target.getPath(), basePath);
            } else {
                Files.copy(c.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
