/*
 * Connects Android location services to the DrabeNo singleton, which receives locations, NMEA
 * sentences, GNSS status, raw and motion samples, and measurement events. Call init(context) and
 * give setInterval a non-zero value before start(), because start and registerGnss use the stored
 * context and start does nothing at zero. start() registers sensors, NMEA and measurement
 * callbacks according to the toggles read in init. Each location given to onLocation rearms a
 * ten-second watchdog on the shared handler, and a timeout marks the next measurement events as
 * wake-up data. Parsed measurement strings also reach the registered GnssResultListener objects.
 */
package xy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import app.drabeno.DrabeNo;
import app.gnss.GnssParser;
import app.gnss.VdrConstants;
import app.gnss.VdrLog;
import app.gnss.VdrSensorProvider;

import com.peltelin.driver.util.SystemUtils;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Singleton that gates location, NMEA, GNSS status and measurement data into DrabeNo while
 * started is true; each source is enabled by a toggle read in init.
 */
public class GnssProvider {

    /**
     * Last state given to setDriverOrder; it stays -1 until the first call.
     */
    public static int mDriverState = -1;
    public static String mOrderId = "";

    /**
     * The holder class creates the instance on the first getInstance call, and class
     * initialization makes that creation happen once even across threads.
     */
    public static class InstanceHolder {
        public static final GnssProvider instance = new GnssProvider();
    }
    public static GnssProvider getInstance() {
        return GnssProvider.InstanceHolder.instance;
    }
    public GnssProvider() {
    }

    public static final long RESTART_DELAY_MS = 10 * 1000L;

    /**
     * Declared as Object but holds the OnNmeaMessageListener built in registerNmeaListener, kept
     * so unregisterNmeaListener can remove that same instance.
     */
    public Object nmeaListener;
    /**
     * Read by callbacks and by the watchdog, which can run on the handler's thread, so volatile
     * makes changes from start and stop visible there.
     */
    public volatile boolean started = false;
    /**
     * At zero start() returns without registering anything; the value is multiplied by 1000 before
     * it goes to DrabeNo.
     */
    public long interval = 0L;
    public Context context;
    public LocationManager locationManager;

    /**
     * Passed to LocationManager for the NMEA and measurement callbacks; while it is null
     * onLocation schedules no watchdog.
     */
    public volatile Handler handler = null;

    public VdrSensorProvider sensorProvider;
    public boolean gnssEnabled = false;
    public boolean nmeaEnabled = false;
    public boolean statusEnabled = false;
    public boolean lostGpsEnabled = false;

    /**
     * Non-null while a measurement callback is registered; registerGnss checks it to avoid
     * registering twice.
     */
    public GnssMeasurementsEvent.Callback gnssCallback;

    /**
     * Copy-on-write lets the measurement callback iterate while other threads add or remove
     * listeners, and a listener added twice is kept once.
     */
    public CopyOnWriteArraySet<GnssResultListener> listeners
        = new CopyOnWriteArraySet<>();

    /**
     * Set true by the watchdog and false by each location, then passed as isWakeUp with every
     * measurement event.
     */
    public volatile boolean locationPending = false;

    // Re-registers GNSS measurements when no location arrived within the delay
    public Runnable restartRunnable = new Runnable() {
        public void run() {
            // A run posted before stop() finds started false and does nothing.
            if (started) {
                registerGnss();
                // Measurement events from now until the next location are forwarded with isWakeUp
                // true.
                locationPending = true;
            }
        }
    };
    public void setDriverOrder(int state,String orderId)
    {
        mDriverState = state;
        mOrderId = orderId;
        DrabeNo.getInstance().setOrderId(orderId);
        DrabeNo.getInstance().setDriverState(state);
    }
    @SuppressLint("MissingPermission")
    public final void registerGnss() {
        // If the watchdog fires while the callback is still registered, this returns at once and
        // only locationPending changes.
        if (gnssCallback != null) {
            return;
        }

        gnssCallback = new GnssMeasurementsEvent.Callback() {
            public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
                forwardGnssMeasurements(event, locationPending);
                String parseRes = GnssParser.parseGnssEvent(event);
                // Only results containing ';' reach listeners, while the debug log records every
                // result.
                if (parseRes.contains(";")) {
                    for (GnssResultListener listener : listeners) {
                        listener.onResult(parseRes);
                    }
                }
                if (VdrConstants.DEBUG) {
                    VdrLog.getInstance().debug("parseRes:" + parseRes);
                }
            }
        };
        // Without location permission the callback object is cleared again, so a later
        // registerGnss call can create and register it once permission is granted.
        if (PermissionUtils.hasLocationPermission(context)) {
            if (VdrConstants.DEBUG) {
                VdrLog.getInstance().debug("启动 GNSS 监听");
            }
            if (locationManager == null) {
                // Fetched here as well because addListener can call registerGnss before start()
                // has set locationManager.
                locationManager = (LocationManager) SystemUtils.getSystemService(context, Context.LOCATION_SERVICE);
            }
            locationManager.registerGnssMeasurementsCallback(gnssCallback, handler);
        } else {
            gnssCallback = null;
        }
    }

    public void setDriverStatus(int status)
    {
        DrabeNo.getInstance().setDriverStatus(status);
    }

    public  void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    public void onLocation(Location location) {
        if (!started) {
            return;
        }
        DrabeNo.getInstance().onLocation(location);

        locationPending = false;
        // Removing before posting keeps at most one restart pending: locations at 0 s and 4 s
        // leave a single restart due at 14 s. No watchdog exists until the first location arrives.
        if (lostGpsEnabled && handler != null) {
            handler.removeCallbacks(restartRunnable);
            handler.postDelayed(restartRunnable, RESTART_DELAY_MS);
        }
    }

    public void init(Context context) {
        this.context = context;
        DrabeNo.getInstance().init(context);
        // If one toggle read throws, the flags set before it keep their new values and the rest
        // keep their previous ones.
        try {
            // 检查开关是否打开
            gnssEnabled = TrackEventToggle.isGnssEnabled();
            nmeaEnabled = TrackEventToggle.isNmeaEnabled();
            statusEnabled = TrackEventToggle.isGnssStatusEnabled();
            lostGpsEnabled = TrackEventToggle.isLostGpsEnabled();
        } catch (Exception e) {
            VdrLog.getInstance().debug(Log.getStackTraceString(e));
        }

    }
    public void setLocationMode(int mode)
    {
        DrabeNo.getInstance().setLocationMode(mode);
    }

    public void addListener(GnssResultListener listener) {
        listeners.add(listener);
        // Registers measurements at once, whatever the values of started and gnssEnabled.
        registerGnss();
    }

    public void removeListener(GnssResultListener listener) {
        listeners.remove(listener);
        // Removing the last listener unregisters the shared callback, which also stops measurement
        // forwarding to DrabeNo.
        if (listeners.isEmpty()) {
            unregisterGnss();
        }
    }
    public void setDeviceId(String deviceId)
    {
        DrabeNo.getInstance().setDeviceId(deviceId);
    }

    @RequiresApi(api = 24)
    public void onGnssStatus(GnssStatus gnssStatus) {
        if (gnssStatus == null || !statusEnabled || !started) {
            return;
        }
        DrabeNo.getInstance().onGnssStatus(gnssStatus);
    }

    public final void registerNmeaListener() {
        try {
            nmeaListener = new OnNmeaMessageListener() {
                public void onNmeaMessage(String nmea, long timestamp) {
                    forwardNmea(nmea, timestamp);
                }
            };
            // If locationManager is null or registration fails, the exception is swallowed, so
            // start() continues with the other sources.
            locationManager.addNmeaListener((OnNmeaMessageListener) nmeaListener, handler);
        } catch (Exception ignover){
        }
    }
    public void onRawSamples(byte[] rawGnss, long[] satRecord, long mSystemTimestamp)
    {
        DrabeNo.getInstance().onRawSamples(rawGnss, satRecord, mSystemTimestamp);
    }
    public void onMotionSample(float gravity, float accX, float accY, int sampleNum, long systemTime)
    {
        DrabeNo.getInstance().onMotionSample(gravity, accX, accY, sampleNum, systemTime);
    }

    public final void unregisterNmeaListener() {
        try {
            if (locationManager != null && nmeaListener != null){
                locationManager.removeNmeaListener((OnNmeaMessageListener) nmeaListener);
            }
        } catch (Exception ignore) {
            // ignore
        }
    }

    public void resetSensors() {
        DrabeNo.getInstance().reset();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public final void unregisterGnss() {
        if (VdrConstants.DEBUG) {
            VdrLog.getInstance().debug("退出 GNSS 监听");
        }
        if (locationManager != null && gnssCallback != null){
            locationManager.unregisterGnssMeasurementsCallback(gnssCallback);
            gnssCallback = null;
        }
    }

    public final void unregisterSensors() {
        DrabeNo.getInstance().stopSensors();
    }

    public void onGpsStatus(GpsStatus gpsStatus) {
        if (gpsStatus == null || !statusEnabled || !started) {
            return;
        }
        DrabeNo.getInstance().onGpsStatus(gpsStatus);
    }

    public void start() {
        // A zero interval or a second call while running leaves everything unchanged.
        if (interval == 0L) {
            return;
        }

        if (started) {
            return;
        }
        try {
            // For example, an interval of 5 gives DrabeNo a sensor interval of 5000.
            DrabeNo.getInstance().setSensorInterval(interval*1000);
            locationManager = (LocationManager) SystemUtils.getSystemService(context, Context.LOCATION_SERVICE);
            DrabeNo.getInstance().registerSensors();
            if (nmeaEnabled) {
                registerNmeaListener();
            }
            if (gnssEnabled) {
                registerGnss();
            }
            // Reached only when every registration above returns normally; any Throwable leaves
            // started false.
            started = true;
        } catch (Throwable ignored) {
            started = false;
        }
    }

    public final void forwardNmea(String nmea, long timestamp) {
        DrabeNo.getInstance().onNmea(nmea, timestamp);
    }

    public void stop() {
        if (!started) {
            return;
        }

        try {
            // A Throwable here is printed and started is still cleared below, so start() can run
            // again.
            if (nmeaEnabled) {
                unregisterNmeaListener();
                unregisterSensors();
            }
            if (gnssEnabled) {
                unregisterGnss();
            }
            if (lostGpsEnabled && handler != null) {
                // Cancels a pending watchdog so restartRunnable does not re-register measurements
                // after stopping.
                handler.removeCallbacks(restartRunnable);
            }
            DrabeNo.getInstance().stop();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        started = false;
    }

    @RequiresApi(api = 24)
    public final void forwardGnssMeasurements(GnssMeasurementsEvent event, boolean isWakeUp) {
        DrabeNo.getInstance().forwardMeasurements(event, isWakeUp);
    }
}
