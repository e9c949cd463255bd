// Stand-in for the kf pay SDK's sign guide entry (a channel offered for signing).
package com.kf.universal.pay.sdk.method.model;

public class SignGuideModel {
    public int channelId;
    public String title;
    public String signUrl;
}
