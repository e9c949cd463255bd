package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.IToggle;

import spi.ServiceFinder;

/**
 * Toggles for business code, from the registered {@link ConfigCenter}. With none registered a
 * toggle still reads the toggle store directly (its default when absent).
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigManager instance() {
        return INSTANCE;
    }

    public static ConfigManager get() {
        return INSTANCE;
    }

    /** The registered config center, or null. */
    public static ConfigCenter getToggleProvider() {
        return ServiceFinder.find(ConfigCenter.class).get();
    }

    public ConfigCenter.ConfigEntry get(@NonNull String key) {
        ConfigCenter center = getToggleProvider();
        return center == null ? new ConfigCenter.ConfigEntry(key, false) : center.get(key);
    }

    public ConfigCenter.ConfigEntry getToggle(@NonNull String key) {
        return get(key);
    }

    public ConfigCenter.ConfigEntry getToggle(@NonNull String key, boolean defaultValue) {
        ConfigCenter center = getToggleProvider();
        return center == null ? new ConfigCenter.ConfigEntry(key, defaultValue) : center.getEntry(key, defaultValue);
    }

    public ConfigCenter.ConfigEntry getBoolean(@NonNull String key, boolean defaultValue) {
        return getToggle(key, defaultValue);
    }

    /** The toggle, with listener told of each later change. */
    public ConfigCenter.ConfigToggle getToggle(@NonNull String key, boolean defaultValue,
                                               @NonNull ConfigCenter.LinkUpdater listener) {
        ConfigCenter center = getToggleProvider();
        return center == null ? new ConfigCenter.ConfigToggle(key, defaultValue, listener)
                : center.getToggle(key, defaultValue, listener);
    }

    public void addToggleListener(@NonNull String key, @NonNull ConfigCenter.ToggleListener listener) {
        getToggle(key, false, listener);
    }

    /** Hands the toggle to observer now and on every change. */
    public void observeToggle(@NonNull String key, @NonNull ConfigCenter.LinkUpdater observer) {
        IToggle toggle = getToggle(key, false, observer);
        observer.onToggleChanged(toggle);
    }

    /** The session the config is requested for: the logged-in driver. */
    public DriverInfo getSession() {
        return DriverInfo.getInstance();
    }

    /** Refreshes the toggles for the session token; fails when no config center is registered. */
    public void request(String token, @NonNull ConfigCallbacks.Listener listener) {
        ConfigCenter center = getToggleProvider();
        if (center == null) {
            listener.onFailure(new ConfigCallbacks.Result(false));
            return;
        }
        center.refresh();
        listener.onSuccess(new ConfigCallbacks.Result(true));
    }
}
