// Stand-in for the payment SDK's withhold status: the signed channels and the default one.
package com.didi.payment.sign.server.bean;

import java.util.List;

public class SignStatus extends BaseResponse {
    public Data data;

    public static class Data {
        public List<SignInfo.Data> channels;
        public int defaultChannel;
    }
}
