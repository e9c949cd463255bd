/*
 * Process-wide singleton, created lazily through the holder class, that forwards the WiFi queries
 * to an implementation chosen in init. init sets impl to the v3 wrapper and then initialises it
 * with the context. Until init runs, impl is null and the query methods would fail. The impl field
 * is swapped and read under the instance lock.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class WifiManagerWrapper implements IWifiManagerWrapper {

    public IWifiManagerWrapper impl;

    public static class SingletonHolder {
        public static final WifiManagerWrapper instance = new WifiManagerWrapper();

        private SingletonHolder() {

        }
    }

    public static WifiManagerWrapper getInstance() {
        return SingletonHolder.instance;
    }

    private WifiManagerWrapper() {

    }

    @Override
    public boolean isWifiEnabled() {
        return getImpl().isWifiEnabled();
    }

    @Override
    public List<ScanResult> getScanResults() {
        return getImpl().getScanResults();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return getImpl().getConnectionInfo();
    }

    @Override
    public void init(Context context) {
        initDefaultImpl(context);
        getImpl().init(context);
    }

    public final synchronized void initDefaultImpl(@NonNull final Context context) {
        LogHelper.logInfo("initDefaultImpl WifiManagerWrapper V3");
        impl = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();
    }

    public final synchronized IWifiManagerWrapper getImpl() {
        return impl;
    }
}
