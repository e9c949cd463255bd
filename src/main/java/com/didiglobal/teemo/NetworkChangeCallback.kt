/*
 * Relays connectivity events into the NetworkMonitor object and logs them. When link properties
 * change, it stores the interface name only for "tun0" or "ppp0", stores the HTTP proxy as
 * host:port, and then asks the monitor to refresh. When the network is lost, it clears both values
 * and marks the monitor disconnected. Each handler catches any Throwable and logs it, so no
 * exception escapes back to ConnectivityManager.
 */
package com.didiglobal.teemo

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import w60.LogUtil2

internal class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        try {
            LogUtil2.d(TAG, "onAvailable network = $network")
        } catch (t: Throwable) {
            LogUtil2.e(TAG, "onAvailable error", t)
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        try {
            LogUtil2.d(TAG, "onLinkPropertiesChanged linkProperties = $linkProperties")
            val interfaceName: String? = linkProperties.interfaceName
            // Any other name, or null, is stored as an empty string; for example, "wlan0" becomes
            // "".
            monitor.setInterfaceName(
                when (interfaceName) {
                    "tun0", "ppp0" -> interfaceName
                    else -> ""
                }
            )
            val proxy = linkProperties.httpProxy
            // A proxy with host h and port 8080 is stored as "h:8080"; no proxy gives "".
            monitor.setProxyAddress(proxy?.let { "${proxy.host}:${proxy.port}" } ?: "")
            // Called after both setters, so the refresh sees the new interface and proxy values.
            monitor.updateNetwork()
        } catch (t: Throwable) {
            LogUtil2.e(TAG, "onLinkPropertiesChanged error", t)
        }
    }

    override fun onLost(network: Network) {
        try {
            LogUtil2.d(TAG, "onLost network = $network")
            monitor.setInterfaceName("")
            monitor.setProxyAddress("")
            monitor.setConnected(false)
        } catch (t: Throwable) {
            LogUtil2.e(TAG, "onLost error", t)
        }
    }

    companion object {
        private const val TAG = "NetworkMonitor"
        private val monitor by lazy {
            NetworkMonitor
        }
    }
}
