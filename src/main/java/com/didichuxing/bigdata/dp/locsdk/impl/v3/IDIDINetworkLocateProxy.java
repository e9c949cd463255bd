package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocData;

/** The network locating behind DIDINLPManager (called on its network thread). */
public interface IDIDINetworkLocateProxy {
    void initialize(boolean offline);

    void pushLocation(DIDILocation location);

    void preloadGpsLocation(DIDILocation location);

    void preloadNetworkLocation(DIDILocation location);

    /** The location for the Wi-Fi and cells the requester sees, or null with errInfo set. */
    LocData locate(DIDINLPRequester requester, ErrInfo errInfo);
}
