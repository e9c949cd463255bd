// Stand-in for the VDR SDK's provider (com.didi.vdr.v2p.DidiVDRLocationProvider, native dead
// reckoning, not served): it passes each GPS fix through as a VDR location with source
// VDR_OUTPUT_STATUS_SRC_GPS and tells the listener; resetTrace and stop drop the last fix.
package com.didi.vdr.v2p;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;

import java.util.Map;

import app.gnss.VdrListener;
import app.gnss.VdrLocationProvider;

public class DidiVDRLocationProvider extends VdrLocationProvider {
    private volatile boolean started;
    private volatile DidiVDRLocation last;
    private VdrListener listener;
    public int outputStatus;
    public int tunnelStatus;

    public DidiVDRLocationProvider(Context context, Handler handler) {
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
        last = null;
    }

    @Override
    public void setOutputStatus(int status) {
        outputStatus = status;
    }

    @Override
    public void setListener(VdrListener listener) {
        this.listener = listener;
    }

    @Override
    public void setParams(boolean isOfflineNav, Map<String, String> uids) {
    }

    @Override
    public void onLocation(Location gps) {
        if (gps == null) {
            return;
        }
        DidiVDRLocation l = new DidiVDRLocation();
        l.lat = gps.getLatitude();
        l.lon = gps.getLongitude();
        l.ts = gps.getTime();
        l.src = VDR_OUTPUT_STATUS_SRC_GPS;
        last = l;
        if (listener != null) {
            listener.onLocation(l);
        }
    }

    @Override
    public void onGeoPoints(GeoPoint[] geoPointArr) {
    }

    @Override
    public boolean isAvailable() {
        return started;
    }

    @Override
    public DidiVDRLocation getLocation() {
        return last;
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onTunnelStatus(int status) {
        tunnelStatus = status;
    }

    @Override
    public void onLinkInfo(VDRLinkInfo linkInfo) {
    }

    @Override
    public void resetTrace() {
        last = null;
    }

    @Override
    public void forwardNmea(String nmea) {
    }

    @Override
    public void forwardTrace(boolean moving, Map<String, String> trace) {
    }
}
