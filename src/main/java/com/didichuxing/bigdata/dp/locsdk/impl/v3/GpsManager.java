package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.Utils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GPS of Android's LocationManager for the fusion engine: fixes, NMEA sentences and the satellite
 * counts, handed to the listeners. Started with the first listener, stopped with the last.
 */
public class GpsManager {
    public interface GPSListener {
        void onGpsLocation(OSLocationWrapper location);
    }

    public interface GpsExtendInfoListener {
        void onFinish();

        void onNmeaReceived(String nmea, long timestamp);
    }

    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;
    private static final GpsManager INSTANCE = new GpsManager();

    private Context context;
    private final CopyOnWriteArrayList<GPSListener> gpsListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<GpsExtendInfoListener> extendListeners = new CopyOnWriteArrayList<>();
    private volatile int satelliteCount;
    private volatile int usedInFixCount;
    private volatile int mode = MODE_OFF;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (GPSListener l : gpsListeners) {
                l.onGpsLocation(new OSLocationWrapper(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final OnNmeaMessageListener nmeaListener = new OnNmeaMessageListener() {
        @Override
        public void onNmeaMessage(String message, long timestamp) {
            for (GpsExtendInfoListener l : extendListeners) {
                l.onNmeaReceived(message, timestamp);
            }
        }
    };

    private final GnssStatus.Callback statusCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            int used = 0;
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    used++;
                }
            }
            satelliteCount = status.getSatelliteCount();
            usedInFixCount = used;
        }
    };

    public static GpsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void addGpsListener(GPSListener l) {
        gpsListeners.addIfAbsent(l);
        if (mode == MODE_OFF) {
            start();
        }
    }

    public synchronized void removeGpsListener(GPSListener l) {
        gpsListeners.remove(l);
        if (gpsListeners.isEmpty()) {
            stop();
        }
    }

    public void addGpsExtendInfoListener(GpsExtendInfoListener l) {
        extendListeners.addIfAbsent(l);
    }

    public void removeGpsExtendInfoListener(GpsExtendInfoListener l) {
        extendListeners.remove(l);
        l.onFinish();
    }

    @SuppressLint("MissingPermission")
    private void start() {
        if (context == null || !Utils.isLocationPermissionGranted(context)) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener, Looper.getMainLooper());
            lm.addNmeaListener(nmeaListener, new Handler(Looper.getMainLooper()));
            lm.registerGnssStatusCallback(statusCallback, new Handler(Looper.getMainLooper()));
            mode = MODE_ON;
        } catch (RuntimeException e) {
            LogHelper.logException(e);
        }
    }

    private void stop() {
        if (context == null || mode == MODE_OFF) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(locationListener);
        lm.removeNmeaListener(nmeaListener);
        lm.unregisterGnssStatusCallback(statusCallback);
        mode = MODE_OFF;
    }

    public int getSatelliteStatus() {
        return satelliteCount;
    }

    public int getSignalStatus() {
        return usedInFixCount;
    }

    public int getMode() {
        return mode;
    }
}
