package com.didiglobal.teemo

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import java.net.NetworkInterface
import java.util.concurrent.Executors

/** Network state kept from [NetworkChangeCallback]; each change is uploaded by [UploadRunnable]. */
@Suppress("DEPRECATION")
internal object NetworkMonitor {
    private val executor = Executors.newSingleThreadExecutor()
    private var context: Context? = null
    private var uploadCallback: (Teemo.UploadRecord) -> Unit = {}
    @Volatile private var interfaceName = ""
    @Volatile private var proxyAddress = ""
    @Volatile private var connected = false
    @Volatile private var lastOperator: String? = null
    @Volatile private var lastSsid: String? = null

    fun init(ctx: Context, callback: (Teemo.UploadRecord) -> Unit) {
        context = ctx.applicationContext
        uploadCallback = callback
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerDefaultNetworkCallback(NetworkChangeCallback())
    }

    fun setInterfaceName(name: String) { interfaceName = name }
    fun setProxyAddress(address: String) { proxyAddress = address }
    fun setConnected(value: Boolean) { connected = value }
    fun setLastOperator(value: String?) { lastOperator = value }
    fun setLastSsid(value: String?) { lastSsid = value }
    fun getUploadCallback() = uploadCallback

    fun updateNetwork() {
        connected = true
        val ctx = context ?: return
        executor.execute(FunctionRunnable(UploadRunnable(ctx)))
    }

    fun getOperator(ctx: Context): String? =
        (ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName

    @SuppressLint("MissingPermission")
    fun getSsid(ctx: Context): String? =
        (ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.connectionInfo?.ssid

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String? = context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }

    fun getAppVersion(): String? = context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }

    @SuppressLint("MissingPermission")
    fun getNetworkType(): String? = context?.let {
        (it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.typeName
    }

    fun getIp(): String? = NetworkInterface.getNetworkInterfaces()?.toList()
        ?.filter { interfaceName.isEmpty() || it.name == interfaceName }
        ?.flatMap { it.inetAddresses.toList() }?.firstOrNull { !it.isLoopbackAddress }?.hostAddress

    fun getTimestamp() = System.currentTimeMillis()
}
