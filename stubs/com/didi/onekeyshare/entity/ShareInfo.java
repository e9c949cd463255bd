// Stand-in for the share SDK's content for several platforms (com.didi.onekeyshare.entity.ShareInfo).
package com.didi.onekeyshare.entity;

import java.util.List;

public class ShareInfo extends OneKeyShareInfo {
    public List<SharePlatform> platforms;
}
