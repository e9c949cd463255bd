package com.peltelin.driver.util;

import java.net.InetAddress;

public final class NetUtil {

    private NetUtil() {
    }

    /** The host address, or "" before privacy consent (see {@link HookUtil#getHostAddress}). */
    public static String getHostAddress(InetAddress address) {
        return HookUtil.getHostAddress(address);
    }
}
