package com.didichuxing.bigdata.dp.locsdk.biz;

/**
 * Told when the driver's business state changes.
 */
public interface BizStateListener {
    void onBizStateChanged(BizState state, String logStr, String orderId);
}
