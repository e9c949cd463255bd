// Stand-in for the kf pay SDK's WeChat pay channel, over the real WeChat open SDK: registers the
// app id, checks the installed WeChat supports pay, and sends a PayReq. WeChat's answer comes back
// through the app's WXPayEntryActivity, which hands it to deliver(); a request WeChat does not
// take is answered at once with ERR_COMM. (HK pay goes the same way.)
package com.kf.universal.pay.sdk.channel.wx;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WXPayImpl implements IWXPayApi {
    private static IWXPayCallback pending;

    private final IWXAPI api;

    public WXPayImpl(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
    }

    @Override
    public void registerApp(String appId) {
        api.registerApp(appId);
    }

    @Override
    public void unregisterApp() {
        api.unregisterApp();
    }

    @Override
    public boolean isSupportPay() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    @Override
    public boolean isSupportPayHK() {
        return isSupportPay();
    }

    @Override
    public void pay(Map<String, Object> params) {
        PayReq req = new PayReq();
        req.appId = str(params.get("appid"));
        req.partnerId = str(params.get("partnerid"));
        req.prepayId = str(params.get("prepayid"));
        req.nonceStr = str(params.get("noncestr"));
        req.timeStamp = str(params.get("timestamp"));
        req.packageValue = str(params.get("package"));
        req.sign = str(params.get("sign"));
        if (!api.sendReq(req)) {
            deliver(BaseResp.ErrCode.ERR_COMM, "WeChat did not take the pay request");
        }
    }

    @Override
    public void payHK(Map<String, Object> params) {
        pay(params);
    }

    @Override
    public void setCallback(IWXPayCallback callback) {
        pending = callback;
    }

    @Override
    public void unregisterCallback() {
        pending = null;
    }

    /** WeChat's answer to the last pay request (from the WXPayEntryActivity). */
    public static void deliver(int errCode, String errStr) {
        IWXPayCallback callback = pending;
        if (callback != null) {
            callback.onResult(new WXPayResult(errCode, errStr));
        }
    }

    private static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }
}
