package com.didi.sdk.wechatbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import callback.ShareCallbacks;
import callback.ShareRegistry;
import wechat.AnalyticsHub;
import wechat.WechatResponseListener;

/**
 * Where WeChat answers the app: a share's answer goes to the share waiting in ShareRegistry, any other
 * request or answer (login) to the listener set on wechat.AnalyticsHub, which finishes this page; with
 * nobody to hand it to, the page finishes itself.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        WechatResponseListener listener = AnalyticsHub.getListener();
        if (listener != null) {
            listener.onReq(req, this);
        } else {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendMessageToWX.Resp) {
            ShareCallbacks.CompleteCallback callback = ShareRegistry.getInstance().take();
            if (callback != null) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    callback.onComplete(null);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    callback.onCancel(null);
                } else {
                    callback.onError(null);
                }
            }
            finish();
            return;
        }
        WechatResponseListener listener = AnalyticsHub.getListener();
        if (listener != null) {
            listener.onResp(resp, this);
        } else {
            finish();
        }
    }
}
