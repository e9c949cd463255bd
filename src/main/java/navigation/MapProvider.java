package navigation;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class MapProvider {

    /**
     * Progress of one route search: started, finished with its result, or cancelled.
     */
    public interface RouteSearchCallback {
        void onStart();

        void onResult(SearchRouteResultWrapper searchRouteResultWrapper);

        void onCancel();
    }
}
