/*
 * Gives the push library AppInfo.getInstance() on every invoke, without caching anything here.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppInfo
import push.api.callback.ValueSupplier

object AppInfoSupplier : ValueSupplier<AppInfo> {
    override fun invoke(): AppInfo {
        return AppInfo.getInstance()
    }
}
