package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.EvilTransform;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running location session: asks Android's LocationManager for GPS and network fixes, turns
 * each into a DIDILocation (GCJ-02 inside China), stores it and hands it to the listeners, each at
 * its option's interval. Without location permission the listeners get error 101. Network
 * locating over the location server (DIDINLPManager) runs beside it, asked every interval; its fix
 * is handed on like the others unless a GPS fix came within the interval.
 */
public class LocCenter {
    public static final int ERROR_NO_PERMISSION = 101;

    private final Context context;
    private final boolean firstCreate;
    private final boolean degrade;
    private final CopyOnWriteArrayList<LocationListenerWrapper> wrappers = new CopyOnWriteArrayList<>();
    private volatile DIDILocation lastLocation;
    private boolean requesting;
    private long startTime;
    private DIDINLPManager nlp;

    private final Runnable nlpTick = new Runnable() {
        @Override
        public void run() {
            if (nlp != null) {
                nlp.requestLocation(nlpCallback);
                ThreadDispatcher.getMainHandler().postDelayed(this, minInterval());
            }
        }
    };

    private final DIDINLPManager.DIDINLPLocationCallback nlpCallback = new DIDINLPManager.DIDINLPLocationCallback() {
        @Override
        public void onLocation(final DIDILocation nlpLoc) {
            ThreadDispatcher.getMainHandler().post(() -> onNlpLocation(nlpLoc));
        }

        @Override
        public void onFail(ErrInfo errInfo) {
            LogHelper.log("nlp failed: " + errInfo);
        }
    };

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onSystemLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            dispatchStatus(provider, 1, "enabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            dispatchStatus(provider, 0, "disabled");
        }
    };

    public LocCenter(Context context, boolean firstCreate, boolean degrade) {
        this.context = context.getApplicationContext();
        this.firstCreate = firstCreate;
        this.degrade = degrade;
    }

    public void start(LocationListenerWrapper wrapper) {
        addListener(wrapper);
        if (!requesting) {
            requestUpdates();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        if (!Utils.isLocationPermissionGranted(context)) {
            ErrInfo info = new ErrInfo(ERROR_NO_PERMISSION);
            info.setErrMessage("no location permission");
            for (LocationListenerWrapper w : wrappers) {
                w.getListener().onLocationError(ERROR_NO_PERMISSION, info);
            }
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        long interval = minInterval();
        if (nlp == null) {
            nlp = DIDINLPManager.getInstance(context);
            nlp.setInterval(interval);
            nlp.start();
            ThreadDispatcher.getMainHandler().post(nlpTick);
        }
        // In degraded mode only the network provider is used.
        String[] providers = degrade ? new String[]{LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                if (lm.getAllProviders().contains(provider)) {
                    lm.requestLocationUpdates(provider, interval, 0f, systemListener, Looper.getMainLooper());
                    requesting = true;
                }
            } catch (RuntimeException e) {
                LogHelper.logException(e);
            }
        }
        LogHelper.log("LocCenter started, interval " + interval + ", first " + firstCreate + ", degrade " + degrade);
    }

    private long minInterval() {
        long min = Long.MAX_VALUE;
        for (LocationListenerWrapper w : wrappers) {
            min = Math.min(min, w.getOption().getIntervalMode().getValue());
        }
        return min == Long.MAX_VALUE ? 1000L : min;
    }

    public void stop() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(systemListener);
        }
        requesting = false;
        wrappers.clear();
        ThreadDispatcher.getMainHandler().removeCallbacks(nlpTick);
        if (nlp != null) {
            nlp.stop();
            nlp = null;
        }
    }

    final void onSystemLocation(Location location) {
        if (!Utils.isValidLocation(location)) {
            return;
        }
        LocationStorage.getInstance().setSystemLocation(location);
        String source = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? DIDILocation.SOURCE_GPS : DIDILocation.SOURCE_NLP;
        DIDILocation loc = toGcj02(DIDILocation.fromLocation(location, source), location);
        if (DIDILocation.SOURCE_GPS.equals(source)) {
            DIDIGpsStuckStatHelper.getInstance().onGpsFix();
        }
        if (nlp != null) {
            nlp.dispatchLocation(loc);
        }
        deliver(loc);
    }

    final void onNlpLocation(DIDILocation loc) {
        DIDILocation last = lastLocation;
        if (nlp == null || loc == null || (last != null && DIDILocation.SOURCE_GPS.equals(last.getSource())
                && SystemClock.elapsedRealtime() - last.getElapsedRealtime() < minInterval())) {
            return;
        }
        deliver(loc);
    }

    private void deliver(DIDILocation loc) {
        lastLocation = loc;
        LocationStorage.getInstance().setLastLocation(loc);
        LocCacheManager.getInstance().save(loc);
        long now = SystemClock.elapsedRealtime();
        for (LocationListenerWrapper w : wrappers) {
            w.notifyLocation(loc, now);
        }
    }

    /** GCJ-02 coordinates for fixes inside China; outside China the WGS-84 values stay. */
    static DIDILocation toGcj02(DIDILocation loc, Location wgs) {
        double lng = wgs.getLongitude();
        double lat = wgs.getLatitude();
        if (EvilTransform.isOutOfChina(lng, lat)) {
            return loc;
        }
        double dLat = EvilTransform.transformLat(lng - 105.0, lat - 35.0);
        double dLng = EvilTransform.transformLon(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * EvilTransform.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EvilTransform.EARTH_ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((EvilTransform.EARTH_SEMI_MAJOR_AXIS * (1 - EvilTransform.EARTH_ECCENTRICITY_SQUARED))
                / (magic * sqrtMagic) * EvilTransform.PI);
        dLng = (dLng * 180.0) / (EvilTransform.EARTH_SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * EvilTransform.PI);
        Location shifted = new Location(wgs);
        shifted.setLatitude(lat + dLat);
        shifted.setLongitude(lng + dLng);
        DIDILocation out = DIDILocation.fromLocation(shifted, loc.getSource());
        out.setCoordinateType(DIDILocation.COORDINATE_TYPE_GCJ02);
        return out;
    }

    private void dispatchStatus(String provider, int status, String desc) {
        for (LocationListenerWrapper w : wrappers) {
            w.getListener().onStatusUpdate(provider, status, desc);
        }
    }

    public void addListener(LocationListenerWrapper wrapper) {
        wrappers.add(wrapper);
    }

    public void removeListener(DIDILocationListener listener) {
        for (LocationListenerWrapper w : wrappers) {
            if (w.getListener() == listener) {
                wrappers.remove(w);
            }
        }
    }

    public int getListenerCount() {
        return wrappers.size();
    }

    public List<LocationListenerWrapper> getListenerWrappers() {
        return new ArrayList<>(wrappers);
    }

    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    public String getInfo() {
        return "LocCenter{listeners=" + wrappers.size() + ", requesting=" + requesting
                + ", degrade=" + degrade + ", since=" + startTime + "}";
    }
}
