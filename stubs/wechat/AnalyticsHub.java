// Stand-in for the WeChat base library's listener hub (wechat.AnalyticsHub): the one listener WeChat's
// answers go to; a new one replaces the last.
package wechat;

public final class AnalyticsHub {

    private static volatile WechatResponseListener listener;

    private AnalyticsHub() {
    }

    public static void setListener(WechatResponseListener responseListener) {
        listener = responseListener;
    }

    public static WechatResponseListener getListener() {
        return listener;
    }
}
