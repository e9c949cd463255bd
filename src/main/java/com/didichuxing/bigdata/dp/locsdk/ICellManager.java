/*
 * Declares a cell-information source: lifecycle calls, enabling, scanning and refreshing, and
 * reads of its Cgi list, status and device id.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.List;

public interface ICellManager {
    void clearCache();
    void destroy();
    int getStatus();
    List<Cgi> getCellInfos();
    String getDeviceId();
    void init(Context context);
    void refresh();
    void reset();
    boolean setEnabled(boolean enabled);
    void startScan();
}
