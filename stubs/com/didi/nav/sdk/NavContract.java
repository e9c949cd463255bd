// Stand-in for the navigation/map SDK type com.didi.nav.sdk.NavContract (outside code, not served).
package com.didi.nav.sdk;

public class NavContract {
}
