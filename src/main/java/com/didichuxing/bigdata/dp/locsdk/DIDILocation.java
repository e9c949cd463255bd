package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * One location fix of the SDK. Coordinates are kept in the fields {@code longtitude} and
 * {@code latitude} (callers reach them by reflection under these names).
 */
public class DIDILocation {
    public static final String GPS_PROVIDER = "gps";
    public static final String NETWORK_PROVIDER = "network";
    public static final String SOURCE_GPS = "gps";
    public static final String SOURCE_NLP = "nlp";
    public static final String SOURCE_FLP_VDR = "flp-vdr";
    public static final String SOURCE_FLP_INERTIAL = "flp-inertial";
    public static final String EXTRA_KEY_FLP_VDR_CONFIDENCE_4USE =
            "com.didichuxing.bigdata.dp.locsdk.DIDILocation.EXTRA_KEY_FLP_VDR_CONFIDENCE_4USE";
    public static final String COORDINATE_TYPE_WGS84 = "wgs84";
    public static final String COORDINATE_TYPE_GCJ02 = "gcj02";

    private double longtitude;
    private double latitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private long time;
    private long localTime;
    private long elapsedRealtime;
    private String provider = GPS_PROVIDER;
    private String source = SOURCE_GPS;
    private String coordinateType = COORDINATE_TYPE_GCJ02;
    private boolean fromMockProvider;
    private int error;
    private Bundle extras;

    public DIDILocation() {
    }

    /** A fix built from an Android location, with the Android values kept as they are. */
    public static DIDILocation fromLocation(Location l, String source) {
        DIDILocation d = new DIDILocation();
        d.longtitude = l.getLongitude();
        d.latitude = l.getLatitude();
        d.altitude = l.getAltitude();
        d.accuracy = l.getAccuracy();
        d.bearing = l.getBearing();
        d.speed = l.getSpeed();
        d.time = l.getTime();
        d.localTime = System.currentTimeMillis();
        d.elapsedRealtime = SystemClock.elapsedRealtime();
        d.provider = l.getProvider();
        d.source = source;
        d.coordinateType = COORDINATE_TYPE_WGS84;
        d.fromMockProvider = l.isFromMockProvider();
        d.extras = l.getExtras() != null ? new Bundle(l.getExtras()) : null;
        return d;
    }

    public static DIDILocation fromLocData(LocData data, String coordinateType) {
        if (data == null) {
            return null;
        }
        DIDILocation d = new DIDILocation();
        d.longtitude = data.lonlat.lon;
        d.latitude = data.lonlat.lat;
        d.accuracy = data.accuracy;
        d.time = data.timestamp;
        d.localTime = System.currentTimeMillis();
        d.elapsedRealtime = SystemClock.elapsedRealtime();
        d.provider = NETWORK_PROVIDER;
        d.source = SOURCE_NLP;
        d.coordinateType = coordinateType != null ? coordinateType : data.coordinateType;
        return d;
    }

    public static DIDILocation copyOf(DIDILocation o) {
        DIDILocation d = new DIDILocation();
        d.longtitude = o.longtitude;
        d.latitude = o.latitude;
        d.altitude = o.altitude;
        d.accuracy = o.accuracy;
        d.bearing = o.bearing;
        d.speed = o.speed;
        d.time = o.time;
        d.localTime = o.localTime;
        d.elapsedRealtime = o.elapsedRealtime;
        d.provider = o.provider;
        d.source = o.source;
        d.coordinateType = o.coordinateType;
        d.fromMockProvider = o.fromMockProvider;
        d.error = o.error;
        d.extras = o.extras != null ? new Bundle(o.extras) : null;
        return d;
    }

    public double getLongitude() {
        return longtitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double hundredtwelvewuehcux() {
        return getLongitude();
    }

    public double hundredtwelvelqnybivr() {
        return getLatitude();
    }

    // The same getters under the obfuscated names some callers use.
    public double hundredtwelvekybtpt() {
        return getAccuracy();
    }

    public double hundredtwelvecyfeocvyw() {
        return getAltitude();
    }

    public double hundredtwelveradelqh() {
        return getBearing();
    }

    public double hundredtwelvehneleqi() {
        return getSpeed();
    }

    public long hundredtwelvewrlegge() {
        return getTime();
    }

    public int hundredtwelvepsvpefkvu() {
        return getSatellites();
    }

    public String hundredtwelveislkr() {
        return getProvider();
    }

    public boolean hundredtwelveulfstd() {
        return isEffective();
    }

    public long hundredtwelvepuaoz() {
        return getLocalTime();
    }

    /** Satellites used for the fix, as the Android location's extras give it; 0 if unknown. */
    public int getSatellites() {
        return extras != null ? extras.getInt("satellites", 0) : 0;
    }

    public double getLng() {
        return longtitude;
    }

    public double getLat() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public boolean hasAccuracy() {
        return accuracy > 0;
    }

    public float getBearing() {
        return bearing;
    }

    public float getDirection() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public float getVelocity() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public long getLocalTime() {
        return localTime;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public long getElapsedRealtimeNanos() {
        return elapsedRealtime * 1000000L;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getSource() {
        return source;
    }

    public String getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public boolean isFromMockProvider() {
        return fromMockProvider;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /** This fix as a Wi-Fi location for the fusion engine; null unless it came from the network. */
    public com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation getWifiLocation() {
        if (!SOURCE_NLP.equals(source)) {
            return null;
        }
        com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation w = new com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation();
        w.lng = longtitude;
        w.lat = latitude;
        w.accuracy = accuracy;
        w.time = time;
        return w;
    }

    public boolean isBeiDou() {
        return extras != null && extras.getBoolean("beidou", false);
    }

    /** A fix without error and with a coordinate other than 0,0. */
    public boolean isEffective() {
        return error == 0 && !(longtitude == 0 && latitude == 0);
    }

    public boolean isReliable() {
        return isEffective() && !fromMockProvider;
    }

    public Location toLocation() {
        Location l = new Location(provider);
        l.setLongitude(longtitude);
        l.setLatitude(latitude);
        l.setAltitude(altitude);
        l.setAccuracy(accuracy);
        l.setBearing(bearing);
        l.setSpeed(speed);
        l.setTime(time);
        if (extras != null) {
            l.setExtras(new Bundle(extras));
        }
        return l;
    }

    @Override
    public String toString() {
        return "DIDILocation{lng=" + longtitude + ", lat=" + latitude + ", acc=" + accuracy
                + ", provider=" + provider + ", source=" + source + ", time=" + time + "}";
    }
}
