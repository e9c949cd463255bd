/*
 * Implements the config service registered through AutoService by forwarding server-config reads
 * and change-listener registration to a BizServerConfigManager owned by this instance. API
 * callback info goes to CommonApiCallbackConfig and the config key comes from ConfigKeyProvider.
 * The single ConfigListener is kept in a plain field.
 */
package com.didi.sdk.business.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ConfigListener;
import com.didi.sdk.business.api.ConfigServiceProvider;

import settings.ConfigKeyProvider;
import spi.AutoService;

/**
 * 配置服务默认实现
 */
@AutoService(ConfigServiceProvider.class)
public class ConfigServiceProviderImpl implements ConfigServiceProvider {

    public final BizServerConfigManager configManager = new BizServerConfigManager();

    /**
     * Null until setListener is called, so getListener can return null.
     */
    public ConfigListener listener;

    @Override
    @Nullable
    public ConfigListener getListener() {
        return this.listener;
    }

    @Override
    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void setApiCallbackInfo(ApiCallbackInfo info) {
        CommonApiCallbackConfig.onApiCallback(info);
    }

    @Override
    public String getProviderTag() {
        return "";
    }

    @Override
    @NonNull
    public ServerConfig getConfig() {
        return configManager.getConfig();
    }

    @Override
    public void addConfigListener(ServerConfig.ChangeListener listener) {
        configManager.addListener(listener);
    }

    @Override
    public void removeConfigListener(ServerConfig.ChangeListener listener) {
        configManager.removeListener(listener);
    }

    @Override
    public String getConfigKey() {
        return ConfigKeyProvider.getKey();
    }
}
