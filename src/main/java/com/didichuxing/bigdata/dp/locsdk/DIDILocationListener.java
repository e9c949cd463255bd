package com.didichuxing.bigdata.dp.locsdk;

/**
 * Receives the results of the location SDK: a fix, an error with its code, or a provider status.
 */
public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errorCode, ErrInfo errInfo);

    void onStatusUpdate(String name, int status, String desc);
}
