// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// which app feeds the tracker.
package com.didichuxing.tracklib;

public enum AppSource {
    DIDI_DRIVER, DIDI_HITCHHIKING
}
