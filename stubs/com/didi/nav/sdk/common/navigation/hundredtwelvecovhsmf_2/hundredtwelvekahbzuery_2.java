// Stand-in for the navigation/map SDK type com.didi.nav.sdk.common.navigation.hundredtwelvecovhsmf_2.hundredtwelvekahbzuery_2 (outside code, not served):
// the result callback of a route request (obfuscated SDK member names, kept as the callers use them).
package com.didi.nav.sdk.common.navigation.hundredtwelvecovhsmf_2;

import navigation.NaviRoute;

public interface hundredtwelvekahbzuery_2 {
    /** the request failed with this message */
    void hundredtwelveceqkykksf(String errorMsg);

    /** the request found this route */
    void hundredtwelvektvli(NaviRoute route, String recommendInfo);
}
