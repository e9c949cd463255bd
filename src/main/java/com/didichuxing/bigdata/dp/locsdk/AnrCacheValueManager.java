/*
 * Process-wide in-memory cache of timestamped values under string keys. Lookups fall back to a
 * caller-supplied default once an entry is older than a validity window. That window is read from
 * ApolloProxy once, when the lazily created single instance is built, and stays fixed afterwards.
 * put refreshes an entry's timestamp, and get and isValid apply the same freshness rule.
 */
package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存中的缓存
 */
public class AnrCacheValueManager {
    public final Map<String, CacheValue> cacheMap;
    public final int validDurationMs;// 毫秒

    public AnrCacheValueManager() {
        cacheMap = new ConcurrentHashMap<>();
        validDurationMs = ApolloProxy.getAnrCacheValidDuration();
    }

    public static class Holder {
        public static final AnrCacheValueManager instance = new AnrCacheValueManager();

        private Holder() {
        }

        public static AnrCacheValueManager getInstance() {
            return instance;
        }
    }

    public static AnrCacheValueManager getInstance() {
        return AnrCacheValueManager.Holder.getInstance();
    }

    public int getValidDurationMs() {
        return validDurationMs;
    }

    /**
     * An existing entry is reused and overwritten, so each write restarts its freshness window.
     */
    public <T> void put(@NonNull String key, T value) {
        CacheValue<T> cacheValue = cacheMap.get(key);
        if (cacheValue == null) {
            cacheValue = new CacheValue<>();
            cacheMap.put(key, cacheValue);
        }
        cacheValue.value = value;
        cacheValue.timestamp = System.currentTimeMillis();
    }

    public boolean isValid(@NonNull String key) {
        CacheValue cacheValue = this.cacheMap.get(key);
        return cacheValue != null && cacheValue.isFresh(validDurationMs);
    }

    /**
     * The stored value is returned as T without a check, so callers must use the same type for a
     * key every time.
     */
    public <T> T get(@NonNull String key, T returnValWhenNoCacheOrExpired) {
        CacheValue<T> cacheValue = cacheMap.get(key);
        final T returnValue;
        if (cacheValue == null || !cacheValue.isFresh(validDurationMs)) {
            returnValue = returnValWhenNoCacheOrExpired;
        } else {
            returnValue = cacheValue.value;
        }
        return returnValue;
    }

    public static class CacheValue<T> {
        public T value;
        public long timestamp = 0;

        private CacheValue() {
        }

        public boolean isFresh(int validDurationMs) {
            // The window is inclusive: with a 1000 ms window and a put at 5000, a read at 6000 is
            // fresh and a read at 6001 is not.
            return System.currentTimeMillis() - timestamp <= validDurationMs;
        }
    }
}
