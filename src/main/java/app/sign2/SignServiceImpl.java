/*
 * Implements SignService by turning each call's arguments into a request parameter map and passing
 * it to a SignRpc proxy. The proxy is built once in the constructor against a configured server
 * URL or, when none is set, ServerConfig.SERVER_URL. Each operation starts from buildCommonParams,
 * adds its own keys, and hands the map with the caller's callback straight to the proxy, so
 * results arrive on the main thread as SignRpc declares.
 */
package app.sign2;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;

import au.DeviceIdUtil;

import md.PayParamsHelper;
import md.ServerUrlHelper;

public class SignServiceImpl implements SignService {

    /**
     * Request parameter keys; AUTH is not written by any method here.
     */
    public static final String CHANNEL_ID = "channel_id";
    public static final String AUTH = "auth";
    public static final String CARD_CATEGORY = "cardCategory";
    public static final String CLOSE = "close";
    public static final String CHECK_INSURANCE = "checkInsurance";
    public static final String FCITY_ID = "fcityid";

    public SignRpc rpc;
    public Context context;
    public KFSignParms mSignParams;

    public SignServiceImpl(Context context,  KFSignParms params) {
        this.context = context;
        this.mSignParams = params;
        // TextUtils.isEmpty is true for both null and "", so either falls back to the default URL.
        String serverUrl = ServerUrlHelper.getServerUrl(context);
        if (TextUtils.isEmpty(serverUrl)) {
            serverUrl = ServerConfig.SERVER_URL;
        }
        // The proxy is created once per instance and reused by every request method.
        rpc = new RpcServiceFactory(context).hundredtwelvecovhsmf(SignRpc.class, serverUrl);
    }

    @Override
    public void queryWithholdStatus(boolean checkInsurance, int bindType, RpcService.Callback<SignStatus> callback) {
        HashMap<String, Object> params = buildCommonParams();
        // Booleans are sent as integers: checkInsurance true becomes 1, false becomes 0.
        params.put(CHECK_INSURANCE, checkInsurance ? 1 : 0);
        // The city id is read from the pay parameters under "trip_city_id" and sent as fcityid.
        params.put(FCITY_ID, PayParamsHelper.getParam(context, "trip_city_id"));
        params.put("bind_type", bindType);
        rpc.queryWithholdStatus(params, callback);
    }

    /**
     * Each request method adds its own keys to the map this returns before sending it.
     */
    public final HashMap<String, Object> buildCommonParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mSignParams.token);
        params.put("terminal_id", "4000");
        params.put("appversion", SystemUtil.getVersionName(context));
        params.put("datatype", "1");
        params.put("ddfp", SystemUtil.getIMEI());
        params.put("suuid", DeviceIdUtil.getSuuid());

        // the shared common parameters are returned instead of the map built above
        return PayParamsHelper.getCommonParams(context);
    }

    @Override
    public void setDefaultChannel(int channelId, RpcService.Callback<SignInfo> callback) {
        HashMap<String, Object> params = buildCommonParams();
        // channelId is stored as an Integer under channel_id, e.g. 3 is sent as 3.
        params.put(CHANNEL_ID, channelId);
        rpc.setDefaultChannel(params, callback);
    }

    @Override
    public void setAutoPay(String cardCategory, boolean autoWithHold, RpcService.Callback<BaseResponse> callback) {
        HashMap<String, Object> params = buildCommonParams();
        params.put(CARD_CATEGORY, cardCategory);
        // The flag is inverted into the close field as a string: autoWithHold true sends "0",
        // false sends "1".
        params.put(CLOSE, autoWithHold ? "0" : "1");
        rpc.setAutoPay(params, callback);
    }

}
