/*
 * Sends sign, cancel, polling and status requests through a GarreNorRpc proxy built once in the
 * constructor against the pay host. When no host is configured, it falls back to a fixed host.
 * Each request starts from the common parameter map given by buildParams and adds its own keys.
 * Optional values are sent only when present or positive, and channel 194 always gets sign_scene
 * set to 1. Results are not returned; they go to the RpcService callback passed in.
 */
package app.garrenor;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;

import md.PayHostHelper;
import md.PayParamsHelper;

public class GarreNorManager implements GarreNorService {

    /**
     * All four request methods share this one proxy, so none of them can be used before the
     * constructor has finished.
     */
    public GarreNorRpc rpc;
    public Context context;
    public static final String KEY_BIND_TYPE = "bind_type";
    public static final String KEY_SIGN_CHANNEL_APPID = "sign_channel_appid";
    public static final String KEY_RETURN_URL = "return_url";
    public static final String KEY_CALLBACK = "callback_params";
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_POLLING_TIMES = "polling_times";
    public static final String KEY_ACTION_TYPE = "action_type";
    /**
     * SIGN_SCENE and KEY_SIGN_SCENEN hold the same string, so writing with either one sets the
     * same map key.
     */
    public static final String SIGN_SCENE = "sign_scene";
    public static final String KEY_SIGN_SCENEN = "sign_scene";

    public GarreNorManager(Context context) {
        this.context = context;
        String url = PayHostHelper.getPayHost(context);
        // TextUtils.isEmpty covers both null and "", so either case takes the fallback host.
        if (TextUtils.isEmpty(url)) {
            url = "https://pay.example";
        }
        RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(context);
        // The factory call returns the GarreNorRpc implementation bound to url, and every request
        // goes through it.
        this.rpc = rpcServiceFactory.hundredtwelvecovhsmf(GarreNorRpc.class, url);
    }

    @Override
    public void cancelSign(int channelID, int cancelType, RpcService.Callback<SignCancelResult> callback) {
        HashMap<String, Object> param = buildParams();
        param.put(KEY_CHANNEL_ID, channelID);
        // A cancelType of 0 or less leaves action_type out. For example, cancelSign(3, 2, cb)
        // sends channel_id=3 and action_type=2, while cancelSign(3, 0, cb) sends only
        // channel_id=3.
        if (cancelType > 0) {
            param.put(KEY_ACTION_TYPE, cancelType);
        }
        if (channelID == 194) {
            param.put(SIGN_SCENE, 1);
        }
        rpc.requestWithholdCancel(param, callback);
    }

    /**
     * Each request method starts from this map and adds its own keys on top.
     */
    public final HashMap<String, Object> buildParams() {
        return PayParamsHelper.getCommonParams(context);
    }

    @Override
    public void sign(int channelId, int bindType, String bindAppId, String returnUrl, String callbackParams, RpcService.Callback<SignResult> callback) {
        HashMap<String, Object> params = buildParams();
        params.put(KEY_BIND_TYPE, bindType);
        params.put(KEY_CHANNEL_ID, channelId);
        // A null or empty string leaves out the optional keys for app id, return URL and callback
        // parameters, while bind_type and channel_id are always sent.
        if (!TextUtils.isEmpty(bindAppId)) {
            params.put(KEY_SIGN_CHANNEL_APPID, bindAppId);
        }
        if (!TextUtils.isEmpty(returnUrl)) {
            params.put(KEY_RETURN_URL, returnUrl);
        }
        if (channelId == 194) {
            params.put(SIGN_SCENE, 1);
        }
        if (!TextUtils.isEmpty(callbackParams)) {
            params.put(KEY_CALLBACK, callbackParams);
        }
        rpc.requestGarreNor(params, callback);
    }

    @Override
    public void pollSignStatus(int channelId, int requestCount, int status, RpcService.Callback<SignStatus> callback) {
        HashMap<String, Object> params = buildParams();
        params.put(KEY_CHANNEL_ID, channelId);
        // polling_times is always sent. For example, pollSignStatus(194, 3, 0, cb) sends
        // channel_id=194, polling_times=3 and sign_scene=1, with no action_type.
        params.put(KEY_POLLING_TIMES, requestCount);
        if (status > 0) {
            params.put(KEY_ACTION_TYPE, status);
        }
        if (channelId == 194) {
            params.put(KEY_SIGN_SCENEN, 1);
        }
        rpc.queryPollingStatus(params, callback);
    }

    @Override
    public void querySignStatus(RpcService.Callback<SignStatus> callback) {
        // Only the common parameters are sent; no channel id is added.
        HashMap<String, Object> params = buildParams();
        rpc.fetchSignInfo(params, callback);
    }
}
