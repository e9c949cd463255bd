package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

/**
 * A listener with its update option, and the time it was last given a location (for its interval).
 */
public class LocationListenerWrapper {
    private final DIDILocationListener listener;
    private final DIDILocationUpdateOption option;
    private long lastNotifyTime;

    public LocationListenerWrapper(DIDILocationListener listener, DIDILocationUpdateOption option) {
        this.listener = listener;
        this.option = option;
    }

    public DIDILocationListener getListener() {
        return listener;
    }

    public DIDILocationUpdateOption getOption() {
        return option;
    }

    /** Gives the location when the option's interval has passed since the last one given. */
    public void notifyLocation(DIDILocation location, long now) {
        if (lastNotifyTime == 0 || now - lastNotifyTime >= option.getIntervalMode().getValue()) {
            lastNotifyTime = now;
            listener.onLocationChanged(location);
        }
    }
}
