// Stand-in for the sign SDK's withhold sign status of a channel (status 1 = signed, 0 = not).
package com.didi.payment.sign.sdk.server.bean;

public class SignStatus {
    public int errno;
    public String errmsg;
    public Data data;

    public static class Data {
        public int channelId;
        public int status;
    }
}
