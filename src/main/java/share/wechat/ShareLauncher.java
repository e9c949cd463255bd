/*
 * Forwards a share request to ShareApi.show, casting the host context to Activity. A null context
 * or null info makes the call do nothing, and no callback fires.
 */
package share.wechat;

import android.app.Activity;
import android.content.Context;

import callback.ShareCallbacks.CompleteCallback;

import cn.sharesdk.onekeyshare.ShareApi;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

/**
 * 聚合分享的启动者类
 */
public final class ShareLauncher {

    public static final String TAG = "hundredtwelvekahbzuery";

    public static void show(Context activity, OneKeyShareInfo info, CompleteCallback callback) {
        if(activity != null && info != null){
            ShareApi.show((Activity) activity, info,callback);
        }
    }
}
