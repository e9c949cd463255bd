/*
 * Locates a SpeechPageRouter implementation through the service finder and forwards page-routing
 * calls to it, using a lazily built shared instance. Lookup runs at construction and again on any
 * routing call while no router has been found. If there is still none, the call is dropped without
 * any notice.
 */
package map.spi;

import android.app.Activity;

import java.util.Iterator;

import spi.ServiceFinder;

public class SpeechPageRouterLoader {
    public static final String SPI_TAG = "SpeechPageRouterSPI";
    public SpeechPageRouter router;

    public volatile static SpeechPageRouterLoader instance;

    public SpeechPageRouterLoader() {
        loadRouters();
    }

    public static SpeechPageRouterLoader getInstance() {
        if (instance == null) {
            synchronized (SpeechPageRouterLoader.class) {
                if (instance == null) {
                    instance = new SpeechPageRouterLoader();
                }
            }
        }
        return instance;
    }


    public final void loadRouters() {
        final Iterator<?> routers = ServiceFinder.load(SpeechPageRouter.class).iterator();
        // 有多个实现时取最后一个
        while (routers.hasNext())
            router = (SpeechPageRouter) routers.next();
    }

    public void routeToPage(Activity activity, String pickupPhone, String orderId) {
        if (null == router) {
            loadRouters();
        }
        if (null != router) {
            router.routeToPage(activity, pickupPhone, orderId);
        }
    }

}
