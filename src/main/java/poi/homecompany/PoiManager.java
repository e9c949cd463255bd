package poi.homecompany;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide POI manager; its home-company manager keeps the pages' home/company listeners.
 */
public class PoiManager {
    private static volatile PoiManager instance;
    private final HomeCompanyManager homeCompanyManager = new HomeCompanyManager();

    public static PoiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PoiManager.class) {
                if (instance == null) {
                    instance = new PoiManager();
                }
            }
        }
        return instance;
    }

    public HomeCompanyManager getHomeCompanyManager() {
        return homeCompanyManager;
    }

    public static class HomeCompanyManager {
        final List<homecompany.HomeCompanyListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(homecompany.HomeCompanyListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(homecompany.HomeCompanyListener listener) {
            listeners.remove(listener);
        }
    }
}
