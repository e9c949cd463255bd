// Stand-in for the payment SDK's sign info of one channel (status 1 = signed).
package com.didi.payment.sign.server.bean;

public class SignInfo extends BaseResponse {
    public Data data;

    public static class Data {
        public int channelId;
        public int status;
        public boolean isDefault;
    }
}
