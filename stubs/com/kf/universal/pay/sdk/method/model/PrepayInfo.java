// Stand-in for the kf pay SDK's prepay info of one payment.
package com.kf.universal.pay.sdk.method.model;

public class PrepayInfo {
    public WeixinPayModel weixinParams;
}
