package com.didi.sdk.business.api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The broadcast orders the driver won (strived) and that have not yet gone into serving. */
public final class StrivedOrderTracker {

    private static final StrivedOrderTracker INSTANCE = new StrivedOrderTracker();

    private final Set<String> strived = ConcurrentHashMap.newKeySet();

    private StrivedOrderTracker() {
    }

    public static StrivedOrderTracker getInstance() {
        return INSTANCE;
    }

    public void markStrived(String orderId) {
        if (orderId != null) {
            strived.add(orderId);
        }
    }

    public void removeOrder(String orderId) {
        if (orderId != null) {
            strived.remove(orderId);
        }
    }
}
