package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

/**
 * One way to pay: checks support and prepay info, pays, and tells its callback and the last
 * result (a ThirdPayResult value).
 */
public abstract class PayMethod {

    /** Told when a payment completes or fails (error codes: 1 cancelled, 5 failed). */
    public interface CallBack {
        void onComplete();

        void onError(int code, String msg);
    }

    protected Context mContext;
    protected CallBack mCallBack;
    protected String mAppId;
    protected int mLastResult = -1;

    public PayMethod(Context context) {
        mContext = context;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    protected void notifyResult(int result) {
        mLastResult = result;
    }

    /** The last ThirdPayResult value, or -1 before any. */
    public int getLastResult() {
        return mLastResult;
    }

    public void onDestroy() {
        mCallBack = null;
    }

    public abstract int getPayType();

    public abstract int getChannelType();

    public abstract <T> boolean checkPaySupport(T t);

    public abstract void doPay(PrepayInfo info);

    public abstract <T> boolean checkPrepayInfo(T t);
}
