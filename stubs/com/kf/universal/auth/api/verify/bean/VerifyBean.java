// Stand-in for the kf verify server's answer: the panel title, the verification methods and their
// payment channels, and the default channel.
package com.kf.universal.auth.api.verify.bean;

import java.util.List;

public class VerifyBean {
    public String title;
    public List<MethodBean> payMethods;
    public int defaultChannel;

    public static class MethodBean {
        public String title;
        public String btnMsg;
        public String desc;
        public List<ChannelBean> payChannelList;
    }

    public static class ChannelBean {
        public int channelID;
        public String channelName;
        public String icon;
    }
}
