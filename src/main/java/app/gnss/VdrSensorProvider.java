package app.gnss;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Feeds the phone's motion sensors (accelerometer, gyroscope) to the VDR listeners. */
public final class VdrSensorProvider {
    private static final VdrSensorProvider INSTANCE = new VdrSensorProvider();
    private static final int[] TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE};

    private final Set<SensorEventListener> listeners = new CopyOnWriteArraySet<>();
    private SensorManager sensorManager;
    private Handler handler;

    public static VdrSensorProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Handler handler) {
        this.sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        this.handler = handler;
        for (SensorEventListener l : listeners) {
            register(l);
        }
    }

    public void registerListener(SensorEventListener listener) {
        if (listeners.add(listener)) {
            register(listener);
        }
    }

    /** Makes the listener the only one sensor events are posted to. */
    public void setHandler(SensorEventListener listener) {
        for (SensorEventListener l : listeners) {
            unregisterListener(l);
        }
        registerListener(listener);
    }

    public void unregisterListener(SensorEventListener listener) {
        if (listeners.remove(listener) && sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }

    private void register(SensorEventListener listener) {
        if (sensorManager == null) {
            return;
        }
        for (int type : TYPES) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                sensorManager.registerListener(listener, sensor, VdrConstants.IMU_SENSOR_DELAY_50HZ, handler);
            }
        }
    }
}
