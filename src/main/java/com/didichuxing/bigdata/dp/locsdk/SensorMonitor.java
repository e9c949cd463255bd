package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;

/**
 * State of the device's location sensors: the location switch and whether the motion sensors the
 * SDK relies on (accelerometer, gyroscope) exist.
 */
public class SensorMonitor {
    private static volatile SensorMonitor instance;
    private final Context context;

    private SensorMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SensorMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorMonitor.class) {
                if (instance == null) {
                    instance = new SensorMonitor(context);
                }
            }
        }
        return instance;
    }

    public boolean isLocationSwitchOn() {
        return PermissionSwitchUtils.getInstance().isLocationSwitchOn(context);
    }

    /** True when the GPS or the network provider is on. */
    public boolean isLocationEnabled() {
        return LocationManagerWrapper.getInstance().isProviderEnabled(context, LocationManager.GPS_PROVIDER)
                || LocationManagerWrapper.getInstance().isProviderEnabled(context, LocationManager.NETWORK_PROVIDER);
    }

    public boolean isSensorReliable() {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }
}
