/*
 * Chooses the pop-up source text from remote config. When the config is enabled with use_service 1
 * and the server value is non-empty, that value wins. Otherwise the local template is used with
 * {AppName} filled in. An empty string is returned when the config is off or no template is set.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.ConfigManager

object PopSourceResolver {

    const val KFDRIVER_POP_SOURCE_CONFIG = "hhdriver_pop_source_config"

    /**
     * 根据配置决定使用服务端下发的来源，还是本地配置的模板（替换其中的{AppName}）
     */
    fun resolveSource(serverSource: String?): String {
        val cfg = ConfigManager.instance().get(KFDRIVER_POP_SOURCE_CONFIG)
        if (cfg.isEnabled) {
            val useService = cfg.params.getInt("use_service", 0) == 1
            if (useService && !serverSource.isNullOrEmpty()) {
                return serverSource
            }
            val template = cfg.params.getString("zx_act_main_part", "")
            return if (!template.isNullOrEmpty()) {
                val appName = AppInfo.instance().getAppName()
                template.replace("{AppName}", appName)
            } else {
                ""
            }
        }
        return ""
    }
}
