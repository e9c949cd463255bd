package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Android's WifiManager behind IWifiManagerWrapper; every call answers empty until init.
 */
public class WifiManagerWrapper implements IWifiManagerWrapper {
    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();
    private WifiManager wifiManager;
    private volatile long scanInterval;

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(Context context) {
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
    }

    @Override
    public boolean isWifiEnabled() {
        try {
            return wifiManager != null && wifiManager.isWifiEnabled();
        } catch (RuntimeException e) {
            LogHelper.logException(e);
            return false;
        }
    }

    @Override
    public List<ScanResult> getScanResults() {
        try {
            List<ScanResult> list = wifiManager != null ? wifiManager.getScanResults() : null;
            return list != null ? list : new ArrayList<>();
        } catch (RuntimeException e) {
            LogHelper.logException(e);
            return new ArrayList<>();
        }
    }

    @Override
    public WifiInfo getConnectionInfo() {
        try {
            return wifiManager != null ? wifiManager.getConnectionInfo() : null;
        } catch (RuntimeException e) {
            LogHelper.logException(e);
            return null;
        }
    }

    /** How often (ms) the Wi-Fi list is rescanned for network locating. */
    public void setScanInterval(long interval) {
        scanInterval = interval;
    }

    /** Drops the system Wi-Fi manager; init gets it again. */
    public synchronized void destroy() {
        wifiManager = null;
    }

    public boolean startScan() {
        try {
            return wifiManager != null && wifiManager.startScan();
        } catch (RuntimeException e) {
            LogHelper.logException(e);
            return false;
        }
    }
}
