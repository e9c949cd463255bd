package com.didi.sdk.business.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The online state for business code, answered by the registered
 * {@link OnlineStateBusinessServiceProvider}; with none registered the driver is offline and
 * requests do nothing.
 */
public final class OnlineStateService implements OnlineStateServiceProvider {

    private static final OnlineStateService INSTANCE = new OnlineStateService();

    /** Each listener added here and the business-service listener that forwards to it. */
    private final Map<StartOffListener, OnlineStateBusinessServiceProvider.OnlineStateListener> forwarders =
            new ConcurrentHashMap<>();

    private OnlineStateService() {
    }

    public static OnlineStateService getInstance() {
        return INSTANCE;
    }

    @Nullable
    private static OnlineStateBusinessServiceProvider business() {
        return OnlineStateBusinessService.getInstance();
    }

    @Override
    public boolean isOnline() {
        OnlineStateBusinessServiceProvider business = business();
        return business != null && business.isOnline();
    }

    @Override
    public void setOnline(Source source) {
        OnlineStateBusinessServiceProvider business = business();
        if (business != null) {
            business.startOff();
        }
    }

    @Override
    public void setOffline() {
        OnlineStateBusinessServiceProvider business = business();
        if (business != null) {
            business.endOff(OnlineStateBusinessServiceProvider.EndOffParams.create());
        }
    }

    @Override
    public void addListener(StartOffListener listener) {
        OnlineStateBusinessServiceProvider business = business();
        if (business == null || listener == null || forwarders.containsKey(listener)) {
            return;
        }
        OnlineStateBusinessServiceProvider.OnlineStateListener forwarder =
                new OnlineStateBusinessServiceProvider.OnlineStateListener() {
                    @Override
                    public void onStartOff(boolean triggeredBySetOnline, @Nullable Bundle extras) {
                        listener.onStartOff(triggeredBySetOnline, extras);
                    }

                    @Override
                    public void onEndOff(boolean triggeredBySetOnline, @Nullable Bundle extras) {
                        if (listener instanceof EndOffListener) {
                            ((EndOffListener) listener).onEndOff(triggeredBySetOnline, extras);
                        }
                    }
                };
        forwarders.put(listener, forwarder);
        business.addListener(forwarder);
    }

    @Override
    public void removeListener(StartOffListener listener) {
        if (listener == null) {
            return;
        }
        OnlineStateBusinessServiceProvider.OnlineStateListener forwarder = forwarders.remove(listener);
        OnlineStateBusinessServiceProvider business = business();
        if (forwarder != null && business != null) {
            business.removeListener(forwarder);
        }
    }

    @Override
    public void addStickyListener(OnlineStateListener listener) {
        if (listener == null) {
            return;
        }
        addListener(listener);
        if (isOnline()) {
            listener.onStartOff(false, null);
        } else {
            listener.onEndOff(false, null);
        }
    }
}
