package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the device allows mock locations (developer setting).
 */
public class MockLocationChecker {
    public static boolean isMockLocationEnabled(Context context) {
        try {
            return !"0".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
        } catch (Exception e) {
            return false;
        }
    }
}
