// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// data stamped with the time it was taken.
package com.didichuxing.tracklib.model;

public interface TimestampedData {
    long getTimeStamp();

    /** True when the data is at least expireTimeMillis old. */
    default boolean isExpire(long expireTimeMillis) {
        return System.currentTimeMillis() - getTimeStamp() >= expireTimeMillis;
    }
}
