/*
 * Despite its name, this supplier returns ConfigManager.getInstance() on every invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ConfigManager
import push.api.callback.ValueSupplier

object ToggleSupplier : ValueSupplier<ConfigManager> {
    override fun invoke(): ConfigManager = ConfigManager.getInstance()
}
