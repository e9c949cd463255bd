// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// a road-link update with its flag bits.
package com.didichuxing.tracklib.model;

public interface LinkUpdater {
    int getFlags();
}
