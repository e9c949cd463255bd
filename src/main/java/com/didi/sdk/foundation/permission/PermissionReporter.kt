package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppLog

/** Records permission denials in the app log. */
object PermissionReporter {

    @JvmStatic
    fun reportDenied(permission: Any?) {
        AppLog.getLogger().info("PermissionReporter", "permission denied: $permission")
    }
}
