// Stand-in for the upgrade SDK's storage check (util.SpaceUtils): whether the partition holding
// the data directory has room for a file of the given size.
package util;

import android.os.Environment;

import java.io.File;

public final class SpaceUtils {
    private SpaceUtils() {
    }

    public static boolean isSpaceEnough(long size) {
        File dir = Environment.getDataDirectory();
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir != null && dir.getUsableSpace() >= size;
    }
}
