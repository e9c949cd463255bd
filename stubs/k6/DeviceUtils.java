// Stand-in for the navigation/map SDK type k6.DeviceUtils (outside code, not served):
// device facts, here read from android.os.Build.
package k6;

import android.os.Build;

import java.util.Locale;

public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }
}
