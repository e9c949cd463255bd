/*
 * Answers connectivity queries: whether Wi-Fi is the active network, a Wi-Fi level from 0 to 100,
 * a cellular signal percentage, availability and a coarse NetworkState. One shared instance comes
 * from getInstance(), and init needs a non-null Context first. Until then the managers stay null
 * and each query returns false, -1, null or NET_UNKNOWN. The active NetworkInfo is cached for 950
 * ms and reused by isNetworkAvailable and getNetworkState, while the Wi-Fi level is cached for 60
 * s.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.didi.mapbizinterface.protobuf.NetworkState;
import com.peltelin.driver.util.SystemServiceUtils;

public class NetworkMonitor {

    public static final long WIFI_QUERY_INTERVAL_MS = 60000L;
    public static final long NETWORK_QUERY_INTERVAL_MS = 950L;
    public ConnectivityManager connectivityManager;
    public WifiManager wifiManager;
    public NetworkInfo networkInfo;
    public TelephonyManager telephonyManager;
    public PhoneSignalListener phoneSignalListener;
    public int wifiSignalLevel;
    public long lastWifiQueryTime = 0;
    public long lastNetworkQueryTime = 0;

    /**
     * The JVM builds INSTANCE once, when this holder class is first initialized, which happens on
     * the first getInstance call.
     */
    public static class SingletonHolder {
        public static NetworkMonitor INSTANCE = new NetworkMonitor();
    }

    public static NetworkMonitor getInstance() {
        return NetworkMonitor.SingletonHolder.INSTANCE;
    }

    public NetworkMonitor() {}

    /**
     * A null context is ignored and leaves every manager null; a repeat call replaces the managers
     * and the listener, whose level restarts at 0.
     */
    public void init(Context context) {
        if (context != null) {
            Context tmp = context.getApplicationContext();
            this.connectivityManager = ((ConnectivityManager) SystemServiceUtils.getSystemService(tmp, "connectivity"));
            this.wifiManager = ((WifiManager) SystemServiceUtils.getSystemService(tmp, "wifi"));
            this.telephonyManager = (TelephonyManager) SystemServiceUtils.getSystemService(tmp, "phone");
            this.phoneSignalListener = new PhoneSignalListener();
        }

    }

    /**
     * Asks ConnectivityManager directly on each call, bypassing the 950 ms cache, and treats any
     * exception as no Wi-Fi.
     */
    public final boolean isWifiActive() {
        boolean isWifiActive = false;
        if (this.connectivityManager != null) {
            try {
                NetworkInfo e = this.connectivityManager.getActiveNetworkInfo();
                if (e != null && e.getType()
                                  ==
                                  ConnectivityManager.TYPE_WIFI) {
                    isWifiActive = true;
                } else {
                    isWifiActive = false;
                }
            } catch (Exception ignored) {
                isWifiActive = false;
            }
        }

        return isWifiActive;
    }

    /**
     * Passing 101 levels spreads RSSI over 0 to 100. A null or failing read returns -1 without
     * moving the timestamp, so the next call retries; after a success the stored level is returned
     * for 60 s even if Wi-Fi drops.
     */
    public final int getWifiSignalLevel() {
        if (this.wifiManager != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - this.lastWifiQueryTime < WIFI_QUERY_INTERVAL_MS) {
                return this.wifiSignalLevel;
            }

            try {
                WifiInfo e = this.wifiManager.getConnectionInfo();
                if (e != null) {
                    this.lastWifiQueryTime = elapsedRealtime;
                    this.wifiSignalLevel = WifiManager.calculateSignalLevel(e.getRssi(), 101);
                    return this.wifiSignalLevel;
                }
            } catch (Exception ignored) {
                ;
            }
        }

        return -1;
    }

    public int getCellSignalLevel() {
        return -1;
    }

    public final int getPhoneSignalPercent() {
        return this.phoneSignalListener != null ? this.phoneSignalListener.getSignalPercent() : -1;
    }

    /**
     * Needs both isAvailable and isConnected; because the info is cached it can lag the real state
     * by up to 950 ms.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = this.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    // Cached for NETWORK_QUERY_INTERVAL_MS to avoid querying the system on every call
    public final NetworkInfo getActiveNetworkInfo() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Refreshes when nothing is cached or the stamp is 950 ms old: with the last query at 10
        // 000 ms, a call at 10 949 reuses it and one at 10 950 queries again. A null result stays
        // null and is queried again on the next call.
        if (this.networkInfo == null || elapsedRealtime - this.lastNetworkQueryTime >= NETWORK_QUERY_INTERVAL_MS) {
            if (this.connectivityManager == null) {
                return null;
            }

            this.lastNetworkQueryTime = elapsedRealtime;
            this.networkInfo = this.connectivityManager.getActiveNetworkInfo();
        }

        return this.networkInfo;
    }

    public NetworkState getNetworkState() {
        NetworkInfo networkInfo = this.getActiveNetworkInfo();
        NetworkState networkState = NetworkState.NET_UNKNOWN;
        // Wi-Fi is judged from the cached info; every other case, including no active network,
        // falls through to the telephony network type.
        if (networkInfo != null && networkInfo.getType()
                                   ==
                                   ConnectivityManager.TYPE_WIFI) {
            networkState = NetworkState.NET_WIFI;
        } else {
            if (this.telephonyManager == null) {
                return networkState;
            }

            try {
                int netType = this.telephonyManager.getNetworkType();
                // Raw type codes are grouped: 13 gives NET_4G, the listed codes give NET_3G or
                // NET_2G, and 0, any unlisted code or an exception keeps NET_UNKNOWN.
                switch (netType) {
                case 13:
                    networkState = NetworkState.NET_4G;
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    networkState = NetworkState.NET_3G;
                    break;
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    networkState = NetworkState.NET_2G;
                    break;
                case 0:
                default:
                }
            } catch (Exception ignored) {
                ;
            }
        }

        return networkState;
    }

    /**
     * Holds a level out of levelCount; only service-state changes alter currentLevel, and the
     * other two callbacks do nothing.
     */
    public class PhoneSignalListener extends PhoneStateListener {

        public static final int MAX_LEVELS = 5;
        public int levelCount = 5;
        public int currentLevel;

        public PhoneSignalListener() {}

        @Override
        public void onSignalStrengthsChanged(SignalStrength asu) {}

        @Override
        public void onDataConnectionStateChanged(int state) {}

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            // Out of service and power off force level 0; other states leave the level unchanged.
            int state = serviceState.getState();
            switch (state) {
            case ServiceState.STATE_IN_SERVICE: //手机注册上运营商，可以拨打/接听电话
                break;
            case ServiceState.STATE_OUT_OF_SERVICE: //未注册上运营商，不能拨打/接听电话（紧急呼叫除外）
                this.currentLevel = 0;
                break;
            case ServiceState.STATE_EMERGENCY_ONLY: //只能拨打紧急呼叫
                break;
            case ServiceState.STATE_POWER_OFF: //手机关机，射频关闭
                this.currentLevel = 0;
                break;
            default:
                break;
            }
        }

        public int getSignalPercent() {
            // Maps level to (level + 1) * 100 / levelCount: with 5 levels, level 0 gives 20, level
            // 3 gives 80, and level 5 or more caps at 100; a negative level or non-positive count
            // gives -1.
            return this.levelCount > 0 && this.currentLevel >= 0 ? (this.currentLevel < this.levelCount ? (this.currentLevel + 1) * 100 / this.levelCount : 100) : -1;
        }
    }
}
