package app.cache;

import android.content.Context;

import java.util.List;

/** App-facing cache store. */
public interface CacheStore {

    /** Returns the cache entries the store currently reports. */
    List<CacheEntry> loadEntries(Context ctx);

    /** Clears the cache. */
    void clearCache(Context ctx);
}
