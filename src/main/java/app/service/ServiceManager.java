/*
 * Process-wide service lookup built on ServiceFinder. getService caches the first implementation
 * found for each interface, while getServices loads again on every call.
 */
package app.service;

import spi.ServiceFinder;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务的管理类
 */
public class ServiceManager {
    public static ServiceManager instance = new ServiceManager();

    public Map<Class, Object> serviceCache = new ConcurrentHashMap<>();

    public static ServiceManager getInstance() {
        return instance;
    }

    public <S> S getService(Class<S> clazz) {
        S result = (S) serviceCache.get(clazz);
        // On a cache miss the first implementation found is kept. If none is found, null is
        // returned and nothing is cached, so the next call searches again.
        if (result == null) {
            Iterator<S> iterator = ServiceFinder.load(clazz).iterator();
            if (iterator.hasNext()) {
                result = iterator.next();
                serviceCache.put(clazz, result);
            }
        }
        return result;
    }

    public <S> Iterator<S> getServices(Class<S> clazz) {
        // Nothing is cached here: every call starts a new ServiceFinder load.
        return ServiceFinder.load(clazz).iterator();
    }
}
