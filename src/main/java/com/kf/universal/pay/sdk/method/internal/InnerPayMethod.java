/*
 * Pay method that needs no third-party app: it passes every support and prepay check and, on
 * payment, only signals completion to the registered callback.
 */
package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

public class InnerPayMethod extends PayMethod {

    public InnerPayMethod(Context context) {
        super(context);
    }

    @Override
    public int getPayType() {
        return 0;
    }

    @Override
    public int getChannelType() {
        return 0;
    }

    @Override
    public <T> boolean checkPaySupport(T arg0) {
        return true;
    }

    @Override
    public void doPay(PrepayInfo arg0) {
        // With no callback set, paying does nothing at all.
        if (mCallBack != null) {
            mCallBack.onComplete();
        }
    }

    @Override
    public <T> boolean checkPrepayInfo(T t) {
        return true;
    }

}
