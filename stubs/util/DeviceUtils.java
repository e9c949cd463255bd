// Stand-in for the recorder SDK's device info (util.DeviceUtils): system version, a per-install
// style device id (random, kept for the process) and the IMEI where the app may read it ("" else).
package util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class DeviceUtils {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    private DeviceUtils() {
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
