package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocData;

/**
 * Network locating over the location server (DIDINLPRequester): the best candidate of the answer,
 * with the last GPS fix sent along when there is one.
 */
public class DIDINetworkLocateProxy implements IDIDINetworkLocateProxy {
    private final Context context;
    private DIDILocation lastGps;
    private DIDILocation lastNetwork;

    public DIDINetworkLocateProxy(Context context) {
        this.context = context;
    }

    @Override
    public void initialize(boolean offline) {
        lastGps = null;
        lastNetwork = null;
    }

    @Override
    public void pushLocation(DIDILocation location) {
        if (location != null && DIDILocation.GPS_PROVIDER.equals(location.getProvider())) {
            lastGps = location;
        }
    }

    @Override
    public void preloadGpsLocation(DIDILocation location) {
        lastGps = location;
    }

    @Override
    public void preloadNetworkLocation(DIDILocation location) {
        lastNetwork = location;
    }

    @Override
    public LocData locate(DIDINLPRequester requester, ErrInfo errInfo) {
        // Without any Wi-Fi or cell there is nothing to ask; the caller reports 103.
        if (requester.buildRequest().valid_flag == ValidFlagEnum.invalid.ordinal()) {
            return null;
        }
        DIDILocation gps = lastGps;
        if (gps != null) {
            android.location.Location l = new android.location.Location(DIDILocation.GPS_PROVIDER);
            l.setLatitude(gps.getLatitude());
            l.setLongitude(gps.getLongitude());
            l.setAccuracy(gps.getAccuracy());
            requester.setGpsLocation(l, 1);
        }
        LocationServiceResponse response = requester.request(errInfo);
        if (response == null || response.locations.isEmpty()) {
            return null;
        }
        location_info_t best = response.locations.get(0);
        for (location_info_t info : response.locations) {
            if (info.confidence > best.confidence) {
                best = info;
            }
        }
        LocData data = new LocData();
        data.lonlat.lon = best.lon_gcj;
        data.lonlat.lat = best.lat_gcj;
        data.accuracy = best.accuracy;
        data.confidence = best.confidence;
        data.timestamp = System.currentTimeMillis();
        return data;
    }
}
