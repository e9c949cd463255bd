// Stand-in for the onehybrid SDK's background preloader: off unless enabled; keeps the running
// preload ids and urls, the resources queued per id and the stats recorded while one runs.
package com.didi.onehybrid.business.preload;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PreloadTask2 {

    private static volatile boolean enabled;
    private static final Set<String> PRELOADING = ConcurrentHashMap.newKeySet();
    private static final Set<String> PRELOAD_URLS = ConcurrentHashMap.newKeySet();
    private static final ConcurrentHashMap<String, ConcurrentLinkedQueue<H5ResItem>> QUEUES = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> STATS = new ConcurrentHashMap<>();

    private PreloadTask2() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static String getPreloadKey(String appId) {
        return "preload_" + appId;
    }

    public static boolean isPreloading(String key) {
        return PRELOADING.contains(key);
    }

    public static void setPreloading(String key, boolean running) {
        if (running) PRELOADING.add(key); else PRELOADING.remove(key);
    }

    public static boolean isPreloadUrl(String url) {
        return PRELOAD_URLS.contains(url);
    }

    public static void addPreloadUrl(String url) {
        PRELOAD_URLS.add(url);
    }

    public static void recordStat(String id, String url, int size, int status) {
        STATS.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(status + " " + size + " " + url);
    }

    public static List<String> getStats(String id) {
        return STATS.get(id);
    }

    public static ConcurrentHashMap<String, ConcurrentLinkedQueue<H5ResItem>> preloadQueues() {
        return QUEUES;
    }
}
