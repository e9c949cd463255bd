package com.didi.sdk.foundation.hybrid.module;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import org.json.JSONException;
import org.json.JSONObject;

import bc.ArgsCallback;
import callback.ShareCallbacks;
import share.Share;

/**
 * Shares the page's title, content, url and imageUrl to a WeChat friend through the app's share
 * entry (share.Share, WeChat channel); answers {"result": 0} when the share finished, 1 when it
 * failed or was cancelled.
 */
public class ShareModule extends AbstractHybridModule {

    public ShareModule(HybridableContainer container) {
        super(container);
    }

    public void shareToWechat(JSONObject params, ArgsCallback callback) {
        Activity activity = getActivity();
        if (!(activity instanceof FragmentActivity)) {
            answer(callback, 1);
            return;
        }
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.platform = SharePlatform.WXCHAT_PLATFORM;
        info.title = params.optString("title");
        info.content = params.optString("content");
        info.url = params.optString("url");
        info.imageUrl = params.optString("imageUrl");
        activity.runOnUiThread(() -> Share.shareWithCallback((FragmentActivity) activity, info,
                new ShareCallbacks.CompleteCallback() {
                    @Override
                    public void onComplete(SharePlatform platform) {
                        answer(callback, 0);
                    }

                    @Override
                    public void onError(SharePlatform platform) {
                        answer(callback, 1);
                    }

                    @Override
                    public void onCancel(SharePlatform platform) {
                        answer(callback, 1);
                    }
                }));
    }

    static void answer(ArgsCallback callback, int result) {
        if (callback == null) {
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("result", result);
        } catch (JSONException ignored) {
        }
        callback.onCallBack(response);
    }
}
