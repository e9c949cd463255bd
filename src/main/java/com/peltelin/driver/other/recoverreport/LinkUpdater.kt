package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.ConfigManager

/**
 * The recover-report switch and its timestamp polling interval (seconds), from the config centre.
 */
object LinkUpdater {
    private const val TOGGLE = "hhdriver_recover_report"

    @JvmStatic
    fun isApolloEnabled(): Boolean = ConfigManager.getInstance().getToggle(TOGGLE, false).allow()

    @JvmStatic
    fun getPollInterval(): Int = ConfigManager.getInstance().getToggle(TOGGLE, false).params.getInt("interval", 15)
}
