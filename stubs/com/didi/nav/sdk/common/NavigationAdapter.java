// Stand-in for the navigation/map SDK type com.didi.nav.sdk.common.NavigationAdapter (outside code, not served).
package com.didi.nav.sdk.common;

public class NavigationAdapter {
    public static class SearchNavigationRouteScene {
    }
}
