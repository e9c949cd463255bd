// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// cached data stamped with its time.
package com.didichuxing.tracklib.model;

public interface TimedData extends TimestampedData {
}
