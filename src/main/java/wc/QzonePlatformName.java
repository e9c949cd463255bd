/*
 * Holds the Qzone share platform's name, read once at class initialization.
 */
package wc;

import com.didi.onekeyshare.entity.SharePlatform;

public class QzonePlatformName {
    public static final String NAME = SharePlatform.QZONE_PLATFORM.getPlatformName();
}
