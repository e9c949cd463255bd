package navigation;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapService;
import com.didi.sdk.business.api.MapServiceProvider;

/**
 * Starts navigation to a place picked from a list (hot-map rows), through the map service.
 */
public final class NavigationHelper {

    private static final NavigationHelper INSTANCE = new NavigationHelper();

    public static NavigationHelper getInstance() {
        return INSTANCE;
    }

    public void navigate(FragmentActivity activity, MapServiceProvider.NavInfo navInfo) {
        MapServiceProvider.NaviInfo info = new MapServiceProvider.NaviInfo();
        info.latitude = navInfo.latitude;
        info.longitude = navInfo.longitude;
        info.address = navInfo.name;
        MapService.getInstance().getProvider().startNavigation(activity, info);
    }
}
