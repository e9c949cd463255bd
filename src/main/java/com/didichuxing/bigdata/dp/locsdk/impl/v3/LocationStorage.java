package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Latest results of the location SDK: the last fix and a short history, the last raw Android
 * location per provider, the last reverse-geocode result and the trip's POIs.
 */
public class LocationStorage {
    public static final int HISTORY_SIZE = 20;
    private static final LocationStorage INSTANCE = new LocationStorage();

    private volatile DIDILocation lastLocation;
    private final LinkedList<DIDILocation> history = new LinkedList<>();
    private final Map<String, Location> systemLocations = new HashMap<>();
    private ReverseGeoResult lastReverseGeo;
    private String reverseGeoCoordSys;
    private String poiCoordinateType;
    private RpcPoiBaseInfo startPoi;
    private RpcPoiBaseInfo nowPoi;
    private List<RpcPoiBaseInfo> passPoiList;

    public static LocationStorage getInstance() {
        return INSTANCE;
    }

    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    public synchronized void setLastLocation(DIDILocation location) {
        lastLocation = location;
        history.addFirst(location);
        while (history.size() > HISTORY_SIZE) {
            history.removeLast();
        }
    }

    /** Newest first, at most size entries. */
    public synchronized List<DIDILocation> getHistory(int size) {
        return new ArrayList<>(history.subList(0, Math.max(0, Math.min(size, history.size()))));
    }

    public synchronized void setSystemLocation(Location location) {
        systemLocations.put(location.getProvider(), location);
    }

    public synchronized Location getSystemLocation(String provider) {
        return systemLocations.get(provider);
    }

    public synchronized ReverseGeoResult getLastReverseGeo() {
        return lastReverseGeo;
    }

    public synchronized void updateReverseGeo(ReverseGeoResult result, String coordSys) {
        lastReverseGeo = result;
        reverseGeoCoordSys = coordSys;
    }

    public synchronized void setPoiInfo(String coordinateType, RpcPoiBaseInfo start, RpcPoiBaseInfo now, List<RpcPoiBaseInfo> pass) {
        poiCoordinateType = coordinateType;
        startPoi = start;
        nowPoi = now;
        passPoiList = pass;
    }

    private String orderId;
    private int orderState;

    public synchronized void updateOrderState(String orderId, int stateCode) {
        this.orderId = orderId;
        this.orderState = stateCode;
    }

    public synchronized void clear() {
        lastLocation = null;
        history.clear();
        systemLocations.clear();
    }
}
