// Stand-in for the payment SDK's device id helper (obfuscated package au): the suuid is the
// device's Android id.
package au;

import com.didi.sdk.util.SystemUtil;

public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    public static String getSuuid() {
        return SystemUtil.getAndroidID();
    }
}
