package com.didi.sdk.business.core.home.api;

import com.didi.sdk.tools.utils.ThreadUtils;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Asks the home page to reload; the home view model listens.
 */
public final class HomeRefreshApi {

    public interface Listener {
        void onRefresh();
    }

    private static final HomeRefreshApi INSTANCE = new HomeRefreshApi();

    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public static HomeRefreshApi getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    public void refresh() {
        ThreadUtils.postMain(() -> {
            for (Listener l : listeners) {
                l.onRefresh();
            }
        });
    }
}
