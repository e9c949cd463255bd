// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// the driver's country.
package com.didichuxing.tracklib;

public interface Country {
    String getCode();
}
