// Stand-in for the share SDK's entry (cn.sharesdk.onekeyshare.ShareApi): hands the content to the
// registered share.wechat.ShareChannel that supports its platform; none supporting it -> onError.
package cn.sharesdk.onekeyshare;

import android.app.Activity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import callback.ShareCallbacks;
import share.wechat.ShareChannel;
import spi.ServiceFinder;

public final class ShareApi {

    private ShareApi() {
    }

    public static void show(Activity activity, OneKeyShareInfo info, ShareCallbacks.CompleteCallback callback) {
        String name = info.platform == null ? null : info.platform.getName();
        for (ShareChannel channel : ServiceFinder.find(ShareChannel.class)) {
            if (channel.supportsPlatform(name)) {
                channel.share(activity, info, callback);
                return;
            }
        }
        if (callback != null) {
            callback.onError(info.platform);
        }
    }
}
