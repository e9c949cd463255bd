// Stand-in for the share SDK's platforms (com.didi.onekeyshare.entity.SharePlatform): each with the
// name channels and panels know it by and its item code.
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WXCHAT_PLATFORM("wechat", 1),
    WXMOMENTS_PLATFORM("wechat_moments", 16),
    QZONE_PLATFORM("qzone", 4),
    MESSENGER_PLATFORM("messenger", 32),
    WHATSAPP_PLATFORM("whatsapp", 64),
    LINE_PLATFORM("line", 128),
    TWITTER_PLATFORM("twitter", 256),
    ALIPAY_FRIEND_PLAFORM("alipay_friend", 512),
    ALIPAY_CIRCLE_PLAFORM("alipay_circle", 1024),
    UNKNOWN("unknown", 0);

    private final String platformName;
    private final int code;

    SharePlatform(String platformName, int code) {
        this.platformName = platformName;
        this.code = code;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getName() {
        return platformName;
    }

    public int getCode() {
        return code;
    }

    public static SharePlatform fromPlatformName(String name) {
        for (SharePlatform platform : values()) {
            if (platform.platformName.equals(name)) {
                return platform;
            }
        }
        return UNKNOWN;
    }

    public static SharePlatform fromCode(int code) {
        for (SharePlatform platform : values()) {
            if (platform.code == code) {
                return platform;
            }
        }
        return UNKNOWN;
    }
}
