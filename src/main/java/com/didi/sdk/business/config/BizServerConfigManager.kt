package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider
import settings.ConfigKeyProvider

/**
 * Holds the business server config (cached under the config key) and its change listeners.
 */
class BizServerConfigManager {

    private val serverConfig: BizServerConfig by lazy {
        object : BizServerConfig(BizServerConfigCache(ConfigKeyProvider.getKey())) {}
    }

    fun getConfig(): BizServerConfig = serverConfig

    fun addListener(listener: ConfigServiceProvider.ServerConfig.ChangeListener?) {
        if (listener != null) {
            serverConfig.changeListeners.add(listener)
        }
    }

    fun removeListener(listener: ConfigServiceProvider.ServerConfig.ChangeListener?) {
        if (listener != null) {
            serverConfig.changeListeners.remove(listener)
        }
    }
}
