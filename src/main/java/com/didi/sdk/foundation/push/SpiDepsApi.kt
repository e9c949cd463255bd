package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppInfoApi
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.LocationProvider
import java.security.MessageDigest
import spi.ServiceFinder

/**
 * What the push foundation needs from the rest of the app: login state and user, debug flag,
 * logging, current city and country, and the digest of a sent message's event bytes.
 */
object SpiDepsApi {

    @JvmStatic
    fun addLoginListener(listener: BusinessApi.LoginStateListener) {
        DriverInfo.getInstance().addLoginStateListener(listener)
    }

    @JvmStatic
    fun removeLoginListener(listener: BusinessApi.LoginStateListener) {
        DriverInfo.getInstance().removeLoginStateListener(listener)
    }

    @JvmStatic
    fun isDebug(): Boolean = AppInfo.getInstance().isDebuggable

    @JvmStatic
    fun isLoggedIn(): Boolean = DriverInfo.getInstance().isLoggedIn

    @JvmStatic
    fun getPhone(): String = DriverInfo.getInstance().phone

    @JvmStatic
    fun getToken(): String = DriverInfo.getInstance().token

    @JvmStatic
    fun getUid(): String = DriverInfo.getInstance().uid

    /** The numeric app type of the registered app info, 0 without one. */
    @JvmStatic
    fun getAppType(): Int = ServiceFinder.find(AppInfoApi::class.java).get()?.appTypeValue ?: 0

    /** The current city id, -1 while no city is known. */
    @JvmStatic
    val cityId: Int
        get() = LocationProvider.getInstance().cityId.trim().toIntOrNull() ?: -1

    @JvmStatic
    val locationCountry: String
        get() = ServiceFinder.find(AppInfoApi::class.java).get()?.countryCode ?: ""

    /** MD5 of the bytes. */
    @JvmStatic
    fun digest(bytes: ByteArray): ByteArray = MessageDigest.getInstance("MD5").digest(bytes)

    @JvmStatic
    fun log(tag: String, msg: String) {
        AppLog.getLogger().log(tag, msg)
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        AppLog.getLogger().info(tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        AppLog.getLogger().error(tag, msg)
    }
}
