// Stand-in for the sign SDK's answer to a withhold cancel request.
package com.didi.payment.sign.sdk.server.bean;

public class SignCancelResult {
    public int errno;
    public String errmsg;
}
