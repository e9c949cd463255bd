// Stand-in for the WeChat base library's response listener (wechat.WechatResponseListener): told of
// WeChat's requests and answers by the app's WXEntryActivity.
package wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WechatResponseListener {

    void onResp(BaseResp resp, Activity activity);

    void onReq(BaseReq req, Activity activity);
}
