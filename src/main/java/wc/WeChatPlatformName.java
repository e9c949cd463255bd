/*
 * Holds the WeChat share platform's name, read once at class initialization.
 */
package wc;

import com.didi.onekeyshare.entity.SharePlatform;

public class WeChatPlatformName {
    public static final String NAME = SharePlatform.WXCHAT_PLATFORM.getPlatformName();
}
