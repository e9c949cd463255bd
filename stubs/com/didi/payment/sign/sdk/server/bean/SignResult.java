// Stand-in for the sign SDK's answer to a withhold sign request: the page the user signs on.
package com.didi.payment.sign.sdk.server.bean;

public class SignResult {
    public int errno;
    public String errmsg;
    public Data data;

    public static class Data {
        public String signUrl;
        public int pollingTimes;
        public int pollingFrequency;
    }
}
