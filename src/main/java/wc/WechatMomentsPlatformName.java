/*
 * Holds the WeChat Moments share platform's name, read once at class initialization.
 */
package wc;

import com.didi.onekeyshare.entity.SharePlatform;

public class WechatMomentsPlatformName {
    public static final String NAME = SharePlatform.WXMOMENTS_PLATFORM.getPlatformName();
}
