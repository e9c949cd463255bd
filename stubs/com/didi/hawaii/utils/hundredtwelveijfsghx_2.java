// Stand-in for the hawaii SDK's file writer, known only by its shipped name
// (com.didi.hawaii.utils.hundredtwelveijfsghx_2): writes bytes to a path, returns the count written.
package com.didi.hawaii.utils;

import java.io.FileOutputStream;

public final class hundredtwelveijfsghx_2 {
    private hundredtwelveijfsghx_2() {
    }

    public static int hundredtwelveuftipqrm(byte[] data, String path, boolean append) {
        if (data == null) {
            return 0;
        }
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(data);
            return data.length;
        } catch (Exception e) {
            return 0;
        }
    }
}
