/*
 * Turns each assistant request into a JSON body map and sends it through the RPC service proxy
 * built in the constructor, relaying success or failure to the caller's ResultCallback. getAction
 * adds the session round, city id, one-time session info and client name, read from VoiceManager
 * and UserInfoProvider, and logs the body. The other two requests send only page, driver, location
 * and optional order fields. Failures are also reported to AssistantTracker with a per-request
 * label. getInstance creates one shared instance lazily.
 */
package voiceassistant;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.AssistantTracker;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.CommonParam;
import com.didi.map.sdk.assistant.net.action.ActionParam;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;
import com.didichuxing.foundation.rpc.RpcService;

import netapi.BaseRpcApi;

import rpc.ResultCallback;

import u5.LogManager;

import userinfo.UserInfoProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VoiceAssistantApiImpl extends BaseRpcApi implements VoiceAssistantApi {

    /**
     * Holds the shared instance created on the first getInstance call. The Context passed on that
     * call stays referenced for as long as the instance exists.
     */
    public static VoiceAssistantApiImpl instance;

    public static final String API_NAME = "NaviAssistApi";

    /**
     * Proxy that every request in this class goes through.
     */
    public VoiceAssistantService service;

    public Context context;
    public VoiceAssistantApiImpl(Context context) {
        super(context);
        this.context = context;
        // serviceFactory is not declared here, so it is inherited from BaseRpcApi. The proxy pairs
        // the VoiceAssistantService interface with this base URL.
        service = serviceFactory.createService(VoiceAssistantService.class, "https://poi.map.example");
    }

    /**
     * Double-checked creation: the unlocked null test skips locking once an instance exists. The
     * second test, inside the lock, stops two threads that both saw null from each creating an
     * instance. The Context of later calls is ignored.
     */
    public static VoiceAssistantApiImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceAssistantApiImpl.class) {
                if (instance == null) {
                    instance = new VoiceAssistantApiImpl(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void getAction(ActionParam param, final ResultCallback<ActionResult> callback) {
        // A null param ends the call silently, so the callback is never invoked in that case.
        if (param == null) {
            return;
        }
        // Fields are copied as they are, so a null field in param is still put under its key and
        // sent.
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("raw_text", param.rawText);
        bodyParam.put("nlp_res", param.nlpRes);
        bodyParam.put("cur_page", param.curPage);
        bodyParam.put("page_property", param.pageProperty);
        bodyParam.put("driver_id", param.driverId);
        bodyParam.put("driver_token", param.driverToken);
        bodyParam.put("driver_loc_lat", param.driverLocLat);
        bodyParam.put("driver_loc_lng", param.driverLocLng);
        bodyParam.put("order_id", param.orderId);
        // session_round is added only for a positive round. A round of 3 sends session_round 3,
        // while a round of 0 leaves the key out.
        int roundIndex = VoiceManager.getInstance().getSessionRound();
        if (roundIndex > 0) {
            bodyParam.put("session_round", roundIndex);
        }
        // The city id is sent as a string under urbo only when it is zero or more. For example, 52
        // becomes "52", while -1 leaves urbo out.
        int cityId = UserInfoProvider.getInstance().getUserInfo().getCityId();
        if (cityId > -1) {
            bodyParam.put("urbo", String.valueOf(cityId));
        }
        // Session info and id are sent once: both are read from the current session and then
        // cleared. The next getAction omits them unless hasSessionInfo returns true again.
        if (VoiceManager.getInstance().hasSessionInfo()) {
            bodyParam.put("session_info", VoiceManager.getInstance().getSession().session_info);
            bodyParam.put("session_id", VoiceManager.getInstance().getSession().sessionId);
            VoiceManager.getInstance().clearSessionInfo();
        }
        // TextUtils.isEmpty treats both null and "" as empty, so client_name is added only when it
        // has text.
        String clientName = VoiceManager.getInstance().getClientName();
        if (!TextUtils.isEmpty(clientName)) {
            bodyParam.put("client_name", clientName);
        }
        // Logs the body, without the driver token, under the API name.
        Map<String, Object> logParam = new HashMap<>(bodyParam);
        // The copy is the only map changed here, so the token still goes into the request body.
        logParam.remove("driver_token");
        LogManager.getInstance().log(API_NAME, logParam.toString());
        // Wraps the caller's callback so that a null callback is tolerated. On failure it relays
        // first and then records the failure with AssistantTracker.
        RpcService.Callback<ActionResult> paramroadtokenbalanceCallback = new RpcService.Callback<ActionResult>() {
            @Override
            public void onSuccess(ActionResult actionResult) {
                if (callback != null) {
                    callback.onSuccess(actionResult);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                // Runs even when callback is null. It runs after the caller's onFailure returns,
                // so an exception thrown there skips it.
                AssistantTracker.trackRequestFailure("getAction", 1);
            }
        };
        // Query parameters come from param.getUrlParams with the stored Context, and the body
        // comes from the map built above.
        service.fetchAction(param.getUrlParams(context), bodyParam, paramroadtokenbalanceCallback);
    }

    @Override
    public void getListeningContent(CommonParam param, final ResultCallback<ListeningContent> callback) {
        if (param == null) {
            return;
        }

        // Unlike getAction, no session, city or client fields are added and no log line is
        // written.
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("cur_page", param.curPage);
        bodyParam.put("page_property", param.pageProperty);
        bodyParam.put("driver_id", param.driverId);
        bodyParam.put("driver_token", param.driverToken);
        bodyParam.put("driver_loc_lat", param.driverLocLat);
        bodyParam.put("driver_loc_lng", param.driverLocLng);
        // order_id is sent only when it is non-empty, whereas getAction always puts it, even when
        // it is null.
        if (!TextUtils.isEmpty(param.orderId)) {
            bodyParam.put("order_id", param.orderId);
        }
        RpcService.Callback<ListeningContent> paramroadtokenbalanceCallback =  new RpcService.Callback<ListeningContent>() {
            @Override
            public void onSuccess(ListeningContent listeningContent) {
                if (callback != null) {
                    callback.onSuccess(listeningContent);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                // Failures here are tracked under the label Listening, not under the method name.
                AssistantTracker.trackRequestFailure("Listening", 1);
            }
        };
        // Sends the request to the listening-tips endpoint, and the response or IOException
        // arrives through the wrapper above.
        service.fetchListeningTips(param.getUrlParams(context), bodyParam, paramroadtokenbalanceCallback);
    }

    @Override
    public void getBubbleContent(CommonParam param, final ResultCallback<BubbleContent> callback) {
        // A null param returns without a request or any callback.
        if (param == null) {
            return;
        }
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("cur_page", param.curPage);
        bodyParam.put("page_property", param.pageProperty);
        bodyParam.put("driver_id", param.driverId);
        bodyParam.put("driver_token", param.driverToken);
        bodyParam.put("driver_loc_lat", param.driverLocLat);
        bodyParam.put("driver_loc_lng", param.driverLocLng);
        // Same rule as getListeningContent: an empty or null orderId leaves order_id out of the
        // body.
        if (!TextUtils.isEmpty(param.orderId)) {
            bodyParam.put("order_id", param.orderId);
        }
        RpcService.Callback<BubbleContent> paramroadtokenbalanceCallback = new RpcService.Callback<BubbleContent>() {
            @Override
            public void onSuccess(BubbleContent bubbleContent) {
                if (callback != null) {
                    callback.onSuccess(bubbleContent);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                // Tracked under the label getBubbleContent, after the caller's onFailure has run.
                AssistantTracker.trackRequestFailure("getBubbleContent", 1);
            }
        };
        // Sends the request to the bubble-tips endpoint with the query map built from the stored
        // Context.
        service.fetchBubbleTips(param.getUrlParams(context), bodyParam, paramroadtokenbalanceCallback);
    }
}
