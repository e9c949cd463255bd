package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The location SDK's answers to business code: recent fixes from LocationStorage and the Wi-Fi
 * access points of the last scan.
 */
public class DIDILocBusinessHelperImpl implements IDIDILocBusinessHelper {
    private static final DIDILocBusinessHelperImpl INSTANCE = new DIDILocBusinessHelperImpl();
    private Context context;

    public static DIDILocBusinessHelperImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        WifiManagerWrapper.getInstance().init(this.context);
    }

    @Override
    public void destroy() {
    }

    @Override
    public List<DIDILocation> getCachedLocations(int size) {
        return LocationStorage.getInstance().getHistory(size);
    }

    @Override
    public List<DIDILocation> getLocationHistory(int size) {
        return LocationStorage.getInstance().getHistory(size);
    }

    @Override
    public List<DIDILocation> getLocationsLegacy(int size) {
        return LocationStorage.getInstance().getHistory(size);
    }

    /** The last fix when it is at most timeMillis old (any age for 0 or less), else null. */
    @Override
    public DIDILocation getLocation(int timeMillis) {
        DIDILocation last = LocationStorage.getInstance().getLastLocation();
        if (last == null || timeMillis <= 0) {
            return last;
        }
        return System.currentTimeMillis() - last.getLocalTime() <= timeMillis ? last : null;
    }

    /** Token of the last fix: its time and coordinates; "" without one. */
    @Override
    public String getToken() {
        DIDILocation last = LocationStorage.getInstance().getLastLocation();
        if (last == null) {
            return "";
        }
        return last.getTime() + "," + last.getLongitude() + "," + last.getLatitude();
    }

    @Override
    public byte[] getEncryptedData() {
        return getToken().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public String getVersion() {
        return "4.0.2.81-partner";
    }

    @Override
    public List<LocDataDef.LocWifiInfo> getWifiInfos() {
        WifiManagerWrapper wifi = WifiManagerWrapper.getInstance();
        WifiInfo connected = wifi.getConnectionInfo();
        String connectedBssid = connected != null ? connected.getBSSID() : null;
        long nowUs = SystemClock.elapsedRealtime() * 1000L;
        List<LocDataDef.LocWifiInfo> out = new ArrayList<>();
        for (ScanResult r : wifi.getScanResults()) {
            LocDataDef.LocWifiInfo info = new LocDataDef.LocWifiInfo();
            info.mac = r.BSSID;
            info.ssid = r.SSID;
            info.level = r.level;
            info.time_diff = Math.max(0, (nowUs - r.timestamp) / 1000L);
            info.connect = r.BSSID != null && r.BSSID.equals(connectedBssid);
            out.add(info);
        }
        return out;
    }

    @Override
    public void getWifiListAsync(@NonNull Context context, @NonNull AsyncWifiManagerWrapper.WifiListCallback callback) {
        AsyncWifiManagerWrapper.getWifiList(context, callback);
    }

    @Override
    public void requestWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback callback) {
        WifiManagerWrapper.getInstance().startScan();
        if (callback != null && context != null) {
            AsyncWifiManagerWrapper.getWifiList(context, callback);
        }
    }
}
