/*
 * Writes an HPROF heap dump with Debug.dumpHprofData; an IOException is printed and returns false,
 * otherwise the result is true.
 */
package app.dump;

import android.os.Debug;

import java.io.IOException;

public class HprofDumper implements Dumper {
    @Override
    public boolean dump(String path) {
        try {
            Debug.dumpHprofData(path);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
