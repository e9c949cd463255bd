package com.didiglobal.teemo

import android.content.Context

/**
 * Entry of the weak-net monitor: registers the network callback and hands each network change
 * to [callback] as an [UploadRecord].
 */
object Teemo {
    @JvmStatic
    fun init(context: Context, callback: (UploadRecord) -> Unit) {
        NetworkMonitor.init(context, callback)
    }

    class UploadRecord {
        val values = LinkedHashMap<String, Any?>()
        fun setDeviceId(v: String?) { values["device_id"] = v }
        fun setOperator(v: String?) { values["operator"] = v }
        fun setAppVersion(v: String?) { values["app_version"] = v }
        fun setSsid(v: String?) { values["ssid"] = v }
        fun setNetworkType(v: String?) { values["network_type"] = v }
        fun setIp(v: String?) { values["ip"] = v }
        fun setTimestamp(v: Long) { values["timestamp"] = v }
        override fun toString() = values.toString()
    }
}
