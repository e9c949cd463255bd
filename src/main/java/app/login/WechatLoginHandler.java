/*
 * Starts a WeChat OAuth login and hands the result back as JSON. login first installs a response
 * listener on AnalyticsHub, then sends a SendAuth request through an IWXAPI registered with the
 * app id. The listener sends the callback a string of the form {"code": ...} and finishes the
 * activity that delivered the response.
 */
package app.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import spi.ServiceProvider;
import wechat.AnalyticsHub;
import wechat.WechatResponseListener;

/**
 * 微信登录
 */
@ServiceProvider
public class WechatLoginHandler implements LoginHandler {


    @Override
    public void login(Context context, final LoginCallback callback) {
        // The listener is installed before sendReq so it is in place when the response comes back.
        AnalyticsHub.setListener(new WechatResponseListener() {
            // Stays empty unless a successful auth response arrives, so a cancelled or failed
            // login still reports {"code":""}.
            public String code = "";

            @Override
            public void onResp(BaseResp resp, Activity activity) {
                if (resp.getType() == 1 && resp.errCode == 0) {
                    code = ((SendAuth.Resp) resp).code;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code",code);
                    if (callback!=null) {
                        callback.onResult(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs on every response, even after a JSONException or when the callback is null.
                activity.finish();
            }

            @Override
            public void onReq(BaseReq baseReq, Activity activity) {
            }
        });

        // 微信登录验证
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "example.login";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }
}
