/*
 * Backs DnsCache with a bounded android.util.LruCache, and every method synchronizes on the
 * instance so a bulk update is never interleaved with another call.
 */
package app.dns;

import android.util.LruCache;

import didihttpdns.model.DnsRecord;

import java.util.List;

public class LruDnsCache implements DnsCache {
    /**
     * LruCache counts each entry as size 1 by default, so 500 caps the number of records, and
     * inserting past it evicts the least recently used one.
     */
    public LruCache<String, DnsRecord> cache = new LruCache<String, DnsRecord>(500);

    @Override
    public synchronized DnsRecord get(String key) {
        return cache.get(key);
    }

    @Override
    public synchronized void clear() {
        cache.evictAll();
    }

    @Override
    public synchronized void remove(String key) {
        cache.remove(key);
    }

    @Override
    public synchronized void put(String key, DnsRecord record) {
        // Null keys or records are dropped silently, because LruCache rejects nulls.
        if (key != null && record != null) {
            cache.put(key, record);
        }
    }

    @Override
    public synchronized void putAll(List<DnsRecord> records, boolean isClear) {
        // A null or empty list does nothing, so even with isClear true the old entries stay. If
        // two records share a host, the later one wins.
        if (records != null && !records.isEmpty()) {
            // Existing entries are cleared only when isClear is true; with false, new records are
            // merged over old ones.
            if (isClear) {
                // clear() and put() re-enter this object's monitor, which Java allows, so the
                // whole clear-and-refill runs as one locked step.
                clear();
            }
            for (DnsRecord record: records) {
                put(record.getHost(), record);
            }
        }
    }
}
