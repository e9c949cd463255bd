// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// extra driver info the app gives the tracker.
package com.didichuxing.tracklib;

public interface ExtraTrackerContext {
    String getExtraInfo();
}
