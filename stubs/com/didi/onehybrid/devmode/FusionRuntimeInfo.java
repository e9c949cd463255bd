// Stand-in for the onehybrid SDK's runtime info of one web page: its app and the cache
// hits/misses and interception results recorded while it loads.
package com.didi.onehybrid.devmode;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.resource.AppConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FusionRuntimeInfo {

    public final List<String> hits = new CopyOnWriteArrayList<>();
    public final List<String> misses = new CopyOnWriteArrayList<>();
    public final Map<String, Integer> intercepts = new ConcurrentHashMap<>();

    public AppConfig getAppInfo() {
        return FusionEngine.getInstance().getAppConfig();
    }

    public void recordHit(String url) {
        hits.add(url);
    }

    public void recordMiss(String url) {
        misses.add(url);
    }

    public void recordIntercept(String url, int status) {
        if (url != null) {
            intercepts.put(url, status);
        }
    }
}
