// Stand-in for the payment SDK's plain server answer (errno 0 = ok).
package com.didi.payment.sign.server.bean;

public class BaseResponse {
    public int errno;
    public String errmsg;
}
