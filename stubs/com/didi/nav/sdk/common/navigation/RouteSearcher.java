// Stand-in for the navigation/map SDK type com.didi.nav.sdk.common.navigation.RouteSearcher (outside code, not served).
package com.didi.nav.sdk.common.navigation;

public class RouteSearcher {
}
