/*
 * Provides replacement getters for device and network identifiers. The identifier getters (BSSID,
 * SSID, MAC, Android ID, subscriber ID, SIM serial) return empty strings and pass the caller's
 * stack trace to PrivacyAccessRecorder. The address getters return real values only after privacy
 * consent is accepted. Wi-Fi info and system-service lookups are steered by config toggles.
 * useSystemHook is shared state written by the listener that listenSystemHookToggle registers and
 * read by getWifiInfo, so it stays FALSE until that listener is registered and fires.
 */
package com.peltelin.driver.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.apollo.sdk.IToggle;
import com.peltelin.driver.other.privacy.PrivacyPermissionManager;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.util.ArrayList;
import java.util.List;

public final class HookUtil {

    public static final String TAG = "HookUtil ->";
    public static final int STACK_DEPTH_LIMIT = 3;

    /**
     * When true, getWifiInfo returns null without touching WifiManager. Only the toggle listener
     * below sets it.
     */
    public static Boolean useSystemHook = Boolean.FALSE;

    public static String getBSSID() {
        log("HookUtil ->getBSSID");

        // A fresh Throwable captures the current call chain, so frame 0 is this method and the
        // following frames show who asked for the identifier.
        StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
        String value = "";
        logHookCall("bssid", formatStackTrace(stackTrace), value);
        return "";
    }

    public static String getSSID() {
        log("HookUtil ->getSSID");

        StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
        String value = "";
        logHookCall("ssid", formatStackTrace(stackTrace), value);
        return "";
    }

    public static String getMacAddress() {
        log("HookUtil ->getMacAddress");

        StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
        String value = "";
        logHookCall("mac", formatStackTrace(stackTrace), value);
        return "";
    }

    /**
     * keyWord names the identifier (for example "bssid"), methodStack is the output of
     * formatStackTrace, and value is what the caller received, which the getters here pass as an
     * empty string.
     */
    public static void logHookCall(String keyWord, String methodStack, String value) {
        PrivacyAccessRecorder.v(keyWord, methodStack, value);
    }

    // Formats at most the first five stack frames
    public static String formatStackTrace(StackTraceElement[] traceElements) {
        StringBuilder builder = new StringBuilder("");
        if (traceElements != null && traceElements.length > 0) {
            for (int i = 0; i < traceElements.length; ++i) {
                builder = builder.append(traceElements[i].getClassName()).append(traceElements[i].getMethodName()).append("lineNumber:").append(traceElements[i].getLineNumber()).append("\n");
                // The check runs after the append, so index 4 is still written before the break.
                if (i > STACK_DEPTH_LIMIT) {
                    break;
                }
            }
        }

        return builder.toString();
    }

    private static void log(String msg) {
        AppLog.l().debug(msg);
    }

    public static byte[] getAddress(InetAddress address) {
        AppLog.l().info("HookUtil ->getAddress");
        // Without accepted privacy consent the caller gets an empty array rather than the raw
        // address bytes.
        if (PrivacyPermissionManager.getInstance().isPrivacyAccepted()) {
            return address.getAddress();
        }

        return new byte[0];
    }

    public static String getHostAddress(InetAddress address) {
        AppLog.l().info("HookUtil ->getHostAddress");
        // Uses the same consent gate as getAddress, returning an empty string instead of the
        // textual address.
        if (PrivacyPermissionManager.getInstance().isPrivacyAccepted()) {
            return address.getHostAddress();
        }

        return "";
    }

    public static List<InterfaceAddress> getInterfaceAddresses() {
        AppLog.l().info("HookUtil ->getInterfaceAddresses");
        // Returns an empty list whatever interfaces the device has.
        return new ArrayList<>(1);
    }

    public static WifiInfo getWifiInfo() {
        // Returns null when the toggle is on, no app context exists, ACCESS_WIFI_STATE is not
        // granted, WifiManager is absent, or the lookup throws. Only the remaining path queries
        // the connection info.
        if (!useSystemHook && getAppContext() != null) {
            try {
                if (SystemUtil.checkPermission(getAppContext(), Manifest.permission.ACCESS_WIFI_STATE)) {
                    WifiManager wifiManager = (WifiManager) getAppContext().getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        return wifiManager.getConnectionInfo();
                    }
                }
            } catch (Exception e) {
                AppLog.l().error("HookUtil ->getWifiInfo", e);
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * The Settings.Secure, ContentResolver and name arguments are ignored; only the access is
     * recorded.
     */
    public static String getAndroidId(Settings.Secure secure, ContentResolver cr, String name) {
        logHookCall("android_id", formatStackTrace((new Throwable()).getStackTrace()), "");
        return "";
    }

    public static void listenSystemHookToggle() {
        // Each time the "kf_android_hook_system" toggle changes, the listener copies the toggle's
        // hundredtwelveceqkykksf() result into useSystemHook.
        ConfigManager.getInstance().addToggleListener("kf_android_hook_system", new ConfigCenter.ToggleListener() {
            @Override
            public void onToggleChanged(IToggle toggle) {
                useSystemHook = toggle.hundredtwelveceqkykksf();
            }
        });
    }

    public static final String getSubscriberId() {
        log("HookUtil ->getSubscriberId");
        logHookCall("subscriberid", formatStackTrace((new Throwable()).getStackTrace()), "");
        return "";
    }

    public static final String getSimSerialNumber() {
        log("HookUtil ->getSimSerialNumber");
        logHookCall("simserialnumber", formatStackTrace((new Throwable()).getStackTrace()), "");
        return "";
    }

    @Nullable
    public static Context getAppContext() {
        return ContextProvider.getInstance().getAppContext();
    }

    @androidx.annotation.Nullable
    public static Object getService(Context context, String name) {
        Object service = null;
        IToggle toggle = ConfigManager.getInstance().get("hhdriver_system_service_hook");
        // When this toggle's hundredtwelveceqkykksf() is true, the service comes from the
        // application object, so the context argument is used only on the false branch.
        if (toggle.hundredtwelveceqkykksf()) {
            service = AppContextHolder.ApplicationUtils.getApplication().getSystemService(name);
        } else {
            service = context.getSystemService(name);
        }
        return service;
    }
}
