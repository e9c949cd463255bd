/*
 * Implements the config center on top of the Apollo SDK. init configures Apollo from a
 * ToggleConfig and hooks Apollo's update and change events to notifyListeners, which calls
 * onChanged on each registered ConfigListener. The get methods only wrap a key and a default into
 * ConfigToggle or ConfigEntry objects and do not read Apollo here. refresh and release pass
 * straight through to Apollo.
 */
package com.didi.sdk.foundation.apollo;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.ToggleConfig;
import com.didi.sdk.business.api.ToggleSwitch;
import com.didi.sdk.foundation.apollo.core.ApolloLogImpl;
import com.didi.sdk.foundation.apollo.core.RequestHandlerImpl;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.log.ILogDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import spiannotation.ServiceProvider;

@ServiceProvider(ConfigCenter.class)
public class ToggleServiceProviderImpl implements ConfigCenter {
    /**
     * A set view over a concurrent map, so adding the same listener twice keeps one entry, and add
     * or remove may run on any thread.
     */
    public final Set<ConfigListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<ConfigListener, Boolean>());
    public final ILogDelegate logDelegate = new ApolloLogImpl();

    @Override
    public ConfigToggle getToggle(@NonNull String toggleKey, @NonNull LinkUpdater updater) {
        // Uses false as the default value; the three-argument overload lets callers choose the
        // default.
        return new ConfigToggle(toggleKey, false, updater);
    }

    @Override
    public ConfigEntry get(@NonNull String key) {
        return new ConfigEntry(key, false);
    }

    @Override
    public void refresh() {
        Apollo.refresh();
    }

    public final void notifyListeners() {
        // 复制一份后遍历
        List<ConfigListener> copy = new ArrayList<>(listeners);
        // Iterating the copy lets a listener add or remove itself inside onChanged without
        // affecting this pass.
        for (ConfigListener listener : copy) {
            listener.onChanged();
        }
    }

    @Override
    public ConfigToggle getToggle(@NonNull String key, boolean defaultValue, @NonNull LinkUpdater updater) {
        return new ConfigToggle(key, defaultValue, updater);
    }

    @Override
    public ConfigEntry getEntry(@NonNull String key, boolean defaultValue) {
        return new ConfigEntry(key, defaultValue);
    }

    @Override
    public void release() {
        Apollo.release();
    }

    @Override
    public void init(@NonNull ToggleConfig config) {
        // Apollo receives the application context, so it does not hold on to whatever context the
        // config carries; the other settings are applied after this call.
        Apollo.init(config.getContext().getApplicationContext());
        Apollo.setAppKey(config.getAppKey());
        Apollo.setEnvironment(config.getEnvironment());
        Apollo.setUserInfo(config.getUid(), config.getToken());
        Apollo.setRequestHandler(new RequestHandlerImpl(config.getHost()));
        // The log delegate is installed only when debug logging is on at init time; turning
        // logging on later has no effect in this class.
        if (ToggleSwitch.INSTANCE.isDebugLogEnabled()) {
            Apollo.setLogDelegate(logDelegate);
        }
        registerApolloCallbacks();
    }

    /**
     * 注册 Apollo 回调
     */
    public final void registerApolloCallbacks() {
        // Both update and change events end in the same notification, so listeners cannot tell
        // which kind of event fired.
        Apollo.addUpdateListener(() -> ToggleServiceProviderImpl.this.notifyListeners());

        Apollo.addChangeListener(() -> ToggleServiceProviderImpl.this.notifyListeners());
    }

    @Override
    public void removeListener(ConfigListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addListener(ConfigListener listener) {
        listeners.add(listener);
    }
}
