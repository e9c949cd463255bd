package com.didi.sdk.business.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The server-side business config (provider: com.didi.sdk.business.config.ConfigServiceProviderImpl).
 */
public interface ConfigServiceProvider {

    @Nullable
    ConfigListener getListener();

    void setListener(ConfigListener listener);

    void setApiCallbackInfo(ApiCallbackInfo info);

    String getProviderTag();

    @NonNull
    ServerConfig getConfig();

    void addConfigListener(ServerConfig.ChangeListener listener);

    void removeConfigListener(ServerConfig.ChangeListener listener);

    String getConfigKey();

    /** A request the server asks the app to send back after an API call. */
    class ApiCallbackInfo {
        public String callbackUrl;
        public Map<String, Object> callbackParam;
    }

    /** The config values held by the app. */
    interface ServerConfig {
        /** Fetches the config again; listener (may be null) hears when it changed. */
        void refresh(@Nullable ChangeListener listener);

        interface ChangeListener {
            void onChanged();
        }
    }
}
