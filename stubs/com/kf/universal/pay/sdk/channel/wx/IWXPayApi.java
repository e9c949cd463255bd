// Stand-in for the kf pay SDK's WeChat pay channel.
package com.kf.universal.pay.sdk.channel.wx;

import java.util.Map;

public interface IWXPayApi {
    void registerApp(String appId);

    void unregisterApp();

    boolean isSupportPay();

    boolean isSupportPayHK();

    void pay(Map<String, Object> params);

    void payHK(Map<String, Object> params);

    void setCallback(IWXPayCallback callback);

    void unregisterCallback();
}
