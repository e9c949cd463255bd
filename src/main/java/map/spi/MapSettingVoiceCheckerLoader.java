/*
 * Finds an ApolloSwitch implementation through the service finder and answers isEnabled from it,
 * using a lazily built shared instance. Lookup runs at construction and again on each isEnabled
 * call for as long as nothing has been found.
 */
package map.spi;

import java.util.Iterator;

import spi.ServiceFinder;

public class MapSettingVoiceCheckerLoader {
    public static final String SPI_TAG = "XApolloSPI";
    public ApolloSwitch service;

    public volatile static MapSettingVoiceCheckerLoader instance;

    public MapSettingVoiceCheckerLoader() {
        loadServices();
    }

    public static MapSettingVoiceCheckerLoader getInstance() {
        if (null == instance) {
            synchronized (MapSettingVoiceCheckerLoader.class) {
                if (null == instance) {
                    instance = new MapSettingVoiceCheckerLoader();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        if (null == service) {
            loadServices();
        }
        // When no implementation is registered, the answer is false.
        return service != null && service.isEnabled();
    }

    public final void loadServices() {
        final Iterator<?> services = ServiceFinder.load(ApolloSwitch.class).iterator();
        // 有多个实现时取最后一个
        while (services.hasNext()) {
            // If the iterator is empty, the field keeps its previous value.
            this.service = (ApolloSwitch) services.next();
        }
    }

}
