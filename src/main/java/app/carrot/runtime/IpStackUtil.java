/*
 * Asks the push client which IP stack the device has, and turns the answer into a name or an IPv6
 * check.
 */
package app.carrot.runtime;

import com.didi.sdk.push.PushClient;

import push.bridge.PushConnectionGate;

/**
 * IP协议栈检测工具
 */
public class IpStackUtil {
    /**
     * 检测本地IP协议栈类型
     *
     * @return 0 none, 1 IPv4, 2 IPv6, 3 dual, -1 is unknown
     */
    public static int detectIpStack() {
        // Returns -1 unless push is connected. Any Throwable from the push client also gives -1.
        if (!PushConnectionGate.isConnected()) {
            return -1;
        }
        try {
            return PushClient.getClient().localIPStackDetect();
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * 获取IP协议栈名称
     *
     * @return "IPv4"/"IPv6"/"Dual"/"None"/"Unknown"
     */
    public static String getIpStackName() {
        // Each call runs detection again; nothing is cached.
        int ipStack = IpStackUtil.detectIpStack();
        switch (ipStack) {
            case 0:
                return "None";
            case 1:
                return "IPv4";
            case 2:
                return "IPv6";
            case 3:
                return "Dual";
            default:
                return "Unknown";
        }
    }

    /**
     * 是否支持IPv6
     */
    public static boolean hasIpv6() {
        int ipStack = IpStackUtil.detectIpStack();
        // Dual stack (3) counts as IPv6. Unknown (-1) and none (0) give false.
        return ipStack == 2 || ipStack == 3;
    }

}
