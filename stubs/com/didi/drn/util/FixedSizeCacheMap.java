// Stand-in for the DRN container's fixed-size cache: at most maxSize entries, the eldest dropped.
package com.didi.drn.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class FixedSizeCacheMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public FixedSizeCacheMap(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
