// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// the gateway environment the app gives the tracker.
package com.didichuxing.tracklib;

import java.util.Map;

public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();
}
