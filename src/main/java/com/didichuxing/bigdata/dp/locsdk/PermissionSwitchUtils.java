package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * Reads the location permission of the app and the system location switch (GPS / network
 * providers), and the SDK's own permission-enabled flag.
 */
public class PermissionSwitchUtils {
    public enum PermissionSwitchState {
        LOCATION_SWITCH_OFF, LOCATION_SWITCH_GPS_ONLY, LOCATION_SWITCH_NETWORK_ONLY, LOCATION_SWITCH_ALL_ON
    }

    private static final PermissionSwitchUtils INSTANCE = new PermissionSwitchUtils();
    private volatile boolean permissionEnabled = true;

    public static PermissionSwitchUtils getInstance() {
        return INSTANCE;
    }

    public static PermissionSwitchState getPermissionSwitchState(Context context) {
        boolean gps = LocationManagerWrapper.getInstance().isProviderEnabled(context, LocationManager.GPS_PROVIDER);
        boolean net = LocationManagerWrapper.getInstance().isProviderEnabled(context, LocationManager.NETWORK_PROVIDER);
        if (gps && net) {
            return PermissionSwitchState.LOCATION_SWITCH_ALL_ON;
        }
        if (gps) {
            return PermissionSwitchState.LOCATION_SWITCH_GPS_ONLY;
        }
        if (net) {
            return PermissionSwitchState.LOCATION_SWITCH_NETWORK_ONLY;
        }
        return PermissionSwitchState.LOCATION_SWITCH_OFF;
    }

    /** The switch state as its ordinal: 0 off, 1 GPS only, 2 network only, 3 all on. */
    public static int getSwitchState(Context context) {
        return getPermissionSwitchState(context).ordinal();
    }

    public boolean isAppPermissionAllowed(Context context) {
        return permissionEnabled && Utils.isLocationPermissionGranted(context);
    }

    /** True when the system denies location: the location switch is off. */
    public boolean isSystemPermissionAllowed(Context context) {
        return !isLocationSwitchOn(context);
    }

    public boolean isLocationSwitchOn(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public boolean checkLocationSwitch(Context context) {
        return isLocationSwitchOn(context);
    }

    public void setPermissionEnabled(boolean enabled) {
        permissionEnabled = enabled;
    }

    public void reset() {
        permissionEnabled = true;
    }

    /** 0 when locating is allowed; bit 1 app permission missing, bit 2 location switch off. */
    public int getPermissionCode(Context context) {
        int code = 0;
        if (!isAppPermissionAllowed(context)) {
            code |= 1;
        }
        if (!isLocationSwitchOn(context)) {
            code |= 2;
        }
        return code;
    }

    public int getPermissionState(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }
}
