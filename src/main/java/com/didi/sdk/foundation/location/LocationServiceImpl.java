package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.CityLocator;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.LocationApi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The driver's locating as the app's LocationApi (registered in META-INF/services): over
 * DiLocateManager, DiLocateCache and CityIdUtil of this package.
 */
public class LocationServiceImpl implements LocationApi {
    private final Map<LocationListener, DIDILocationListener> adapters = new ConcurrentHashMap<>();

    static LocationInfo toInfo(final DIDILocation loc) {
        if (loc == null) {
            return null;
        }
        return new LocationInfo() {
            @Override
            public double getLatitude() {
                return loc.getLatitude();
            }

            @Override
            public double getLongitude() {
                return loc.getLongitude();
            }

            @Override
            public boolean isGps() {
                return DIDILocation.GPS_PROVIDER.equals(loc.getProvider());
            }
        };
    }

    @Override
    public LocationInfo getLocation() {
        return toInfo(DiLocateManager.getInstance().getLastLocation());
    }

    /** Starts locating if it has not started yet (it needs the LocationProvider's config). */
    public void startLocate() {
        DiLocateManager.getInstance().startLocate();
    }

    @Override
    public void addLocationListener(final LocationListener listener) {
        DIDILocationListener adapter = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                listener.onLocationChanged(toInfo(location));
            }

            @Override
            public void onLocationError(int errorCode, ErrInfo errInfo) {
                listener.onLocationError(errorCode);
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        };
        adapters.put(listener, adapter);
        DiLocateManager.getInstance().addListener(adapter);
    }

    @Override
    public void removeLocationListener(LocationListener listener) {
        DIDILocationListener adapter = adapters.remove(listener);
        if (adapter != null) {
            DiLocateManager.getInstance().removeListener(adapter);
        }
    }

    /** The next fix goes to the listener once; without locating running, the last one is given. */
    @Override
    public void requestLocation(final CityLocator.LocationUpdateListener listener) {
        final DiLocateManager manager = DiLocateManager.getInstance();
        if (!manager.isLocating()) {
            DIDILocation last = manager.getLastLocation();
            if (last != null) {
                listener.onLocationChanged(new CityLocator.LocationResult(last.getLatitude(), last.getLongitude()));
            }
            return;
        }
        manager.addListener(new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                manager.removeListener(this);
                listener.onLocationChanged(new CityLocator.LocationResult(location.getLatitude(), location.getLongitude()));
            }

            @Override
            public void onLocationError(int errorCode, ErrInfo errInfo) {
                manager.removeListener(this);
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        });
        manager.requestLocateOnce();
    }

    @Override
    public boolean isLocationSwitchOn() {
        return SensorMonitor.getInstance(ContextProvider.getInstance().getAppContext()).isLocationSwitchOn();
    }

    @Override
    public int getPermissionState() {
        return Utils.isLocationPermissionGranted(ContextProvider.getInstance().getAppContext()) ? 1 : 0;
    }

    /** The interval mode whose interval is the nearest not above the given one. */
    @Override
    public void setInterval(long intervalMillis) {
        DIDILocationUpdateOption.IntervalMode mode = DIDILocationUpdateOption.IntervalMode.SUPER_HIGH_FREQUENCY;
        for (DIDILocationUpdateOption.IntervalMode m : DIDILocationUpdateOption.IntervalMode.values()) {
            if (m.getValue() <= intervalMillis && m.getValue() >= mode.getValue()) {
                mode = m;
            }
        }
        DiLocateManager.getInstance().setIntervalMode(mode);
    }

    @Override
    public void stop() {
        DiLocateManager.getInstance().stopLocate();
    }

    @Override
    public String getCityId() {
        return CityIdUtil.getInstance().getCityId();
    }

    @Override
    public String getCityName() {
        return CityIdUtil.getInstance().getCityName();
    }
}
