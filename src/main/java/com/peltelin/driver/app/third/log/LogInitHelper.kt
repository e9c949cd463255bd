/*
 * Configures the app logger from the Application: debug mode from the runtime, an upload endpoint,
 * the driver's phone and token, and a crash-message builder.
 */
package com.peltelin.driver.app.third.log

import android.app.Application
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.AppRuntime
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.LogConfig
import com.peltelin.driver.util.CrashMessageUtil

/**
 * 初始化日志相关
 */
object LogInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // A null phone or token becomes an empty string.
        AppLog.getInstance().init(LogConfig.Builder()
            .setContext(app)
            .setDebug(AppRuntime.getInstance().isDebuggable)
            .setUploadUrl("https://log-upload.example/")
            .setPhone(DriverInfo.getInstance().phone.orEmpty())
            .setToken(DriverInfo.getInstance().token.orEmpty())
            .setCrashMessageProvider {
                // The crash message is built with the same Application that was passed to init.
                CrashMessageUtil.createCrashMessage(app, it)
            }
            .build())
    }

}
