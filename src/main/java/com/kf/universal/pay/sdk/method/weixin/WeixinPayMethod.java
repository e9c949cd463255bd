/*
 * Runs a WeChat payment for one prepay order through the IWXPayApi helper and picks the plain or
 * HK entry points by channel type. checkPaySupport registers the order's app id and asks the
 * helper whether paying is possible. doPay installs the shared result listener and sends the built
 * parameter map. The listener turns the helper's result code into a ThirdPayResult notification
 * plus a call on mCallBack, and onDestroy unregisters the listener and the app before the base
 * teardown.
 */
package com.kf.universal.pay.sdk.method.weixin;

import android.content.Context;

import com.kf.universal.base.log.LogUtil;
import com.kf.universal.pay.sdk.channel.wx.IWXPayApi;
import com.kf.universal.pay.sdk.channel.wx.IWXPayCallback;
import com.kf.universal.pay.sdk.channel.wx.WXPayImpl;
import com.kf.universal.pay.sdk.channel.wx.WXPayResult;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.model.WeixinPayModel;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

import java.util.HashMap;

public class WeixinPayMethod<T extends PrepayInfo> extends PayMethod {
    public static final int CANCEL_ERR_CODE = -2;

    private IWXPayApi mPayHelper;
    private int mChannelType;
    /**
     * Reads the helper's result code: 0 is success, CANCEL_ERR_CODE is a cancel and any other code
     * is a failure, so errCode -1 gives PAY_FAIL and onError(5, errStr).
     */
    private IWXPayCallback wxCallback = new IWXPayCallback() {
        @Override
        public void onResult(WXPayResult wxPayResult) {

            if (wxPayResult.errCode == 0) {

                if (mCallBack != null) {
                    mCallBack.onComplete();
                    LogUtil.fi("WXPayMethod", "onComplete()");
                }

                notifyResult(ThirdPayResult.PAY_SUCCESS);
            } else {

                // Unlike the success branch, the cancel and fail notifyResult calls sit inside
                // this null check, so with no callback no such result is notified.
                if (mCallBack != null) {
                    // error code reported to the callback: 1 = cancelled, 5 = failed
                    int status = 5;

                    if (wxPayResult.errCode == CANCEL_ERR_CODE) {
                        notifyResult(ThirdPayResult.PAY_CANCEL);
                        status = 1;
                    } else {
                        notifyResult(ThirdPayResult.PAY_FAIL);
                    }

                    mCallBack.onError(status, wxPayResult.errStr);
                    LogUtil.fi("WXPayMethod",
                            "onError code:  " + wxPayResult.errCode + ", errStr: " + wxPayResult.errStr);
                }
            }
        }
    };

    public WeixinPayMethod(Context context, int channelType) {
        super(context);

        mPayHelper = new WXPayImpl(context);
        mChannelType = channelType;
    }

    /**
     * Copies the model into the key names handed to the helper's pay calls; businessType is always
     * the string "1".
     */
    public final HashMap<String, Object> buildParams(WeixinPayModel model) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appid", model.appId);
        params.put("partnerid", model.partnerId);
        params.put("prepayid", model.prepayId);
        params.put("noncestr", model.nonceStr);
        params.put("timestamp", model.timestamp);
        params.put("package", model.packageName);
        params.put("sign", model.sign);
        params.put("businessType", "1");
        return params;
    }

    @Override
    public int getPayType() {

        return 0;
    }

    @Override
    public int getChannelType() {
        return mChannelType;
    }

    @Override
    public void onDestroy() {
        mPayHelper.unregisterCallback();
        mPayHelper.unregisterApp();
        super.onDestroy();
    }

    @Override
    public <T> boolean checkPaySupport(T t) {
        LogUtil.fi("WXPayMethod", "checkPaySupport");
        // The cast and the weixinParams lookup throw if t is not a PrepayInfo or has no WeChat
        // params; the catch prints the trace and rethrows, so callers still get the exception.
        PrepayInfo prepayInfo = (PrepayInfo) t;

        try {
            mAppId = prepayInfo.weixinParams.appId;
            // The app id is registered only here, not in doPay, and is also kept in the inherited
            // mAppId.
            mPayHelper.registerApp(mAppId);

            boolean support = false;
            // channel 173 is the WeChat HK channel
            if (getChannelType() == 173) {
                LogUtil.fi("WXPayMethod", "mPayHelper.isSupportPayHK() = " + mPayHelper.isSupportPayHK());
                support = mPayHelper.isSupportPayHK();
            } else {
                LogUtil.fi("WXPayMethod", "mPayHelper.isSupportPay() = " + mPayHelper.isSupportPay());
                support = mPayHelper.isSupportPay();
            }

            if (!support) {
                this.notifyResult(ThirdPayResult.NOT_SUPPORT);
            }

            return support;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    @Override
    public void doPay(PrepayInfo info) {
        // Sets wxCallback on the helper before the request is sent; onDestroy clears it again.
        registerCallback();
        // There is no null check here; checkPrepayInfo is what tests that weixinParams is present.
        WeixinPayModel model = info.weixinParams;
        if (getChannelType() == 173) {
            LogUtil.fi("WXPayMethod", "dopay by WXHK");
            mPayHelper.payHK(buildParams(model));
        } else {
            LogUtil.fi("WXPayMethod", "dopay by WX");
            mPayHelper.pay(buildParams(model));
        }
    }

    public final void registerCallback() {
        mPayHelper.setCallback(wxCallback);
    }

    @Override
    public <T> boolean checkPrepayInfo(T t) {
        T prepayInfo = t;

        // Gives false for a null argument or missing WeChat params, while a non-PrepayInfo
        // argument makes the cast throw ClassCastException.
        if (prepayInfo != null && ((PrepayInfo) prepayInfo).weixinParams != null) {
            return true;
        }
        return false;
    }
}
