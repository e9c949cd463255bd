// Stand-in for the share SDK's dispatcher (com.didi.onekeyshare.ShareDispatcher): one platform is
// shared to at once (ShareApi); several are offered on the configured panel.
package com.didi.onekeyshare;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.sdk.component.share.ShareView;

import java.util.List;

import callback.ShareCallbacks;
import cn.sharesdk.onekeyshare.ShareApi;
import wc.ShareInfoConverter;

public final class ShareDispatcher {

    private ShareDispatcher() {
    }

    public static void share(FragmentActivity activity, ShareInfo info, ShareView.OnItemClickListener clickListener,
                             ShareCallbacks.CompleteCallback callback, DialogInterface.OnDismissListener dismissListener) {
        if (activity == null) {
            return;
        }
        List<OneKeyShareInfo> infos = ShareInfoConverter.splitByPlatform(info);
        if (infos.isEmpty()) {
            if (callback != null) {
                callback.onError(null);
            }
        } else if (infos.size() == 1) {
            ShareApi.show(activity, infos.get(0), callback);
        } else {
            ShareConfig.getInstance().getSharePanel().show(activity, infos, clickListener, callback, dismissListener);
        }
    }
}
