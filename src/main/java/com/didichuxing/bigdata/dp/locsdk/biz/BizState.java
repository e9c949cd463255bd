package com.didichuxing.bigdata.dp.locsdk.biz;

/**
 * The driver's business state, as the location strategies see it.
 */
public enum BizState {
    USER_DRIVER_START_OFF, USER_DRIVER_END_OFF, ORDER_WAIT, ORDER_PICKUP, ORDER_ONTRIP, ORDER_COMPLETE, ORDER_CANCEL
}
