/*
 * Process-wide registry that looks up an implementation of a type through ServiceFinder and caches
 * the first one found for that type in a concurrent map. getServices skips the cache and returns a
 * fresh iterator over every implementation found.
 */
package common.support;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceFinder;

/**
 * 服务处理类
 */
public class ServiceLocator {

    public Map<Class, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator sInstance = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return sInstance;
    }

    public<S> S getService(Class<S> type) {
        S service = (S) services.get(type);
        if (service == null) {
            Iterator<S> iter = ServiceFinder.find(type).iterator();
            // When nothing is found, null is returned and nothing is cached, so the next call for
            // that type searches again.
            if (iter.hasNext()) {
                service = iter.next();
                services.put(type, service);
            }
        }
        return service;
    }

    public<S> Iterator<S> getServices(Class<S> type) {
        return ServiceFinder.find(type).iterator();
    }

}
