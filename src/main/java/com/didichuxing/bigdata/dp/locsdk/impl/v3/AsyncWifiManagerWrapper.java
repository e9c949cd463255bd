package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Reads the Wi-Fi scan results on the worker thread and answers on the main thread.
 */
public class AsyncWifiManagerWrapper {
    public interface WifiListCallback {
        void onWifiList(List<ScanResult> list);
    }

    public static void getWifiList(Context context, final WifiListCallback callback) {
        final WifiManagerWrapper wrapper = WifiManagerWrapper.getInstance();
        wrapper.init(context);
        ThreadDispatcher.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                final List<ScanResult> list = wrapper.getScanResults();
                ThreadDispatcher.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onWifiList(list);
                    }
                });
            }
        });
    }
}
