package com.didi.sdk.tools.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/** Device helpers. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static final class IpHelper {

        private IpHelper() {
        }

        /** The first non-loopback IPv4 address of the device's interfaces, or "" when none. */
        public static String getIpAddress(Context context) {
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces != null && interfaces.hasMoreElements()) {
                    Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        InetAddress address = addresses.nextElement();
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            } catch (Exception e) {
                // no address
            }
            return "";
        }
    }
}
