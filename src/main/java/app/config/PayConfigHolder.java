package app.config;

import java.util.Map;

/** The pay integration's session config: the extra info (e.g. "channelId") the host set for payments. */
public final class PayConfigHolder {
    private static final PayConfigHolder INSTANCE = new PayConfigHolder();

    private volatile Map<String, String> extInfo;

    private PayConfigHolder() {
    }

    public static PayConfigHolder getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }
}
