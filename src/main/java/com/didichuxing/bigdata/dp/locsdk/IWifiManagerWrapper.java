/*
 * Narrows Wi-Fi access to init with a Context, connection info, scan results and the enabled flag.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface IWifiManagerWrapper {
    WifiInfo getConnectionInfo();

    List<ScanResult> getScanResults();

    void init(Context context);

    boolean isWifiEnabled();
}
