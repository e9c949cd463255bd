// Stand-in for the navigation/map SDK type nav.route.base.MapContracts (outside code, not served):
// what a view hosted on the navigation map offers.
package nav.route.base;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public class MapContracts {
    public static interface MapHostView {
        Context getContext();

        MapView getMapView();

        List<PassengerInfo> getPassengerInfoList();
    }
}
