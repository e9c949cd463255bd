package app.drabeno;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.Sensor;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;

import com.didi.vdr.TraceInfoProtoBuf;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.gnss.GnssParser;
import app.gnss.VdrSensorProvider;
import okio.ByteString;

/**
 * The VDR trace recorder: writes the fixes, NMEA, GNSS measurements, motion samples and location
 * mode it is given into TraceStore, each as a timestamped record of comma-separated values.
 */
public final class DrabeNo implements SensorEventListener {
    private static final DrabeNo INSTANCE = new DrabeNo();

    private TraceStore store;
    private String orderId = "";
    private String deviceId = "";
    private int driverState;
    private int driverStatus;
    private int satellites;
    private long sensorIntervalMs;
    private long lastSensorMs;

    public static DrabeNo getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        store = TraceStore.getInstance(context);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDriverState(int state) {
        driverState = state;
    }

    public void setDriverStatus(int status) {
        driverStatus = status;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocationMode(int mode) {
        if (store != null) {
            store.saveTunnelFlag(record(System.currentTimeMillis(), mode));
        }
    }

    public void onLocation(Location l) {
        if (store != null && l != null) {
            store.saveGps(record(l.getTime(), l.getLatitude(), l.getLongitude(), l.getSpeed(), l.getBearing(),
                    l.getAccuracy(), satellites, orderId, driverState, driverStatus, deviceId));
        }
    }

    public void onNmea(String nmea, long timestamp) {
        if (store != null && nmea != null) {
            store.saveGnssMeasurements(record(timestamp, nmea.trim()));
        }
    }

    public void onGnssStatus(GnssStatus status) {
        satellites = status.getSatelliteCount();
    }

    public void onGpsStatus(GpsStatus status) {
        int n = 0;
        for (Object ignored : status.getSatellites()) {
            n++;
        }
        satellites = n;
    }

    public void onRawSamples(byte[] rawGnss, long[] satRecord, long systemTimestamp) {
        if (store != null) {
            store.saveGnssMeasurements(record(systemTimestamp, ByteString.of(rawGnss).base64(), Arrays.toString(satRecord)));
        }
    }

    public void forwardMeasurements(GnssMeasurementsEvent event, boolean isWakeUp) {
        if (store != null) {
            store.saveGnssMeasurements(record(System.currentTimeMillis(), GnssParser.parseGnssEvent(event), isWakeUp));
        }
    }

    public void onMotionSample(float gravity, float accX, float accY, int sampleNum, long systemTime) {
        if (store != null) {
            store.saveSensor(record(systemTime, gravity, accX, accY, sampleNum));
        }
    }

    /** Motion sensor rows are written at most once per interval. */
    public void setSensorInterval(long intervalMs) {
        sensorIntervalMs = intervalMs;
    }

    public void registerSensors() {
        VdrSensorProvider.getInstance().registerListener(this);
    }

    public void stopSensors() {
        VdrSensorProvider.getInstance().unregisterListener(this);
    }

    /** Starts a new trace session. */
    public void reset() {
        TraceSession.getInstance().setStartTime(0);
        lastSensorMs = 0;
    }

    public void stop() {
        stopSensors();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (store == null || now - lastSensorMs < sensorIntervalMs) {
            return;
        }
        lastSensorMs = now;
        float[] v = event.values;
        store.saveSensor(record(now, event.sensor == null ? 0 : event.sensor.getType(), v[0], v[1], v[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static byte[] record(long ts, Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) {
            sb.append(sb.length() == 0 ? "" : ",").append(v);
        }
        TraceInfoProtoBuf.GPSTraceInfo.Builder b = new TraceInfoProtoBuf.GPSTraceInfo.Builder();
        b.timestamp = ts;
        b.data = ByteString.of(sb.toString().getBytes(StandardCharsets.UTF_8));
        return b.build().toByteArray();
    }
}
