// Stand-in for the share SDK's share tracker (tracking.ShareTracker): logs which platform was shared to.
package tracking;

import android.util.Log;

import com.didi.onekeyshare.entity.SharePlatform;

public class ShareTracker {

    public static void track(SharePlatform platform) {
        Log.i("ShareTracker", "share to " + (platform == null ? null : platform.getPlatformName()));
    }
}
