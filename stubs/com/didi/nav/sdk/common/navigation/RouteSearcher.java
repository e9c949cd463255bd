// Stand-in for the navigation/map SDK type com.didi.nav.sdk.common.navigation.RouteSearcher (outside code, not served):
// the callback of the navigator's route searches.
package com.didi.nav.sdk.common.navigation;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class RouteSearcher {

    public interface Callback {
        void onBeginToSearch();

        void onFinishToSearch(SearchRouteResultWrapper result);
    }
}
