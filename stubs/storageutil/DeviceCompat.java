// Stand-in for the storage SDK's storageutil.DeviceCompat: whether this device is on the list of
// devices known to run MMKV on Android 10/11; the list is empty here.
package storageutil;

import java.util.Collections;
import java.util.Set;

import android.os.Build;

public class DeviceCompat {
    public static final Set<String> COMPAT_MODELS = Collections.emptySet();

    public static boolean isCompat() {
        return COMPAT_MODELS.contains(Build.MODEL);
    }
}
