// Stand-in for the kf pay SDK's third-party pay outcomes.
package com.kf.universal.pay.sdk.model;

public final class ThirdPayResult {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = 1;
    public static final int PAY_CANCEL = 2;
    public static final int NOT_SUPPORT = 3;

    private ThirdPayResult() {
    }
}
