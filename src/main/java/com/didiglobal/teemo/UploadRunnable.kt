/*
 * Builds a snapshot record from NetworkMonitor values (operator, SSID, device id, app version,
 * network type, IP, timestamp) and passes it to the monitor's upload callback. Before that call,
 * it saves the operator and SSID as the monitor's last seen values. The class is a () -> Unit so
 * it can be passed anywhere a plain function is expected, and any Throwable is logged rather than
 * thrown.
 */
package com.didiglobal.teemo

import android.content.Context
import w60.LogUtil2

internal class UploadRunnable(private val context: Context) : () -> Unit {

    override fun invoke() {
        try {
            // Operator and SSID are read once, so the record and the saved last values always
            // match.
            val operator = monitor.getOperator(context)
            val ssid = monitor.getSsid(context)
            //封装 upload content 对象
            val uploadRecord = Teemo.UploadRecord()
            uploadRecord.setDeviceId(monitor.getDeviceId())
            uploadRecord.setOperator(operator)
            uploadRecord.setAppVersion(monitor.getAppVersion())
            uploadRecord.setSsid(ssid)
            uploadRecord.setNetworkType(monitor.getNetworkType())
            uploadRecord.setIp(monitor.getIp())
            uploadRecord.setTimestamp(monitor.getTimestamp())
            monitor.setLastOperator(operator)
            monitor.setLastSsid(ssid)
            LogUtil2.i(TAG, "callback $uploadRecord")
            monitor.getUploadCallback().invoke(uploadRecord)
        } catch (t: Throwable) {
            LogUtil2.e(TAG, "upload error", t)
        }
    }

    companion object {
        private const val TAG = "NetworkMonitor"
        private val monitor by lazy {
            NetworkMonitor
        }
    }
}
