// Stand-in for the MAS quality SDK's network facts
// (com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.NetworkInfo): the device's
// outward address and its carrier, read from the device.
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.didi.sdk.business.api.ContextProvider;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkInfo {
    private NetworkInfo() {
    }

    public static String getWanAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && !a.isLinkLocalAddress()) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "unknown";
    }

    public static String getCarrierName() {
        Context context = ContextProvider.getInstance().getAppContext();
        if (context == null) {
            return "unknown";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return TextUtils.isEmpty(name) ? "unknown" : name;
    }
}
