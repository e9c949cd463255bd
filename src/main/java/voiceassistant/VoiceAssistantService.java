/*
 * Declares the voice assistant RPC endpoints as an interface that the RPC framework turns into a
 * proxy. Each method serializes its body map to JSON with Gson, passes a separate map as query
 * parameters, and deserializes the reply with Gson into the callback's result type. The three
 * methods differ only in sub-path and result type.
 */
package voiceassistant;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Transportation;

import java.util.Map;

import rpcannotation.ContentType;

@Interception(UrlRpcInterceptorV2.class)
@Path("/VoiceAssistantService")
@Transportation(RootCATransporter.class)
public interface VoiceAssistantService extends RpcService {

    /**
     * The callback is declared to run on the main thread, so handlers may update views directly,
     * but long work inside them blocks the UI. The same holds for both methods below.
     */
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    @ContentType(contentType = "application/json")
    @Path("/GetAction")
    void fetchAction(@QueryParameter("") Map<String, Object> urlParam,
                     @BodyParameter("") Map<String, Object> postParams,
                     @TargetThread(ThreadType.MAIN) RpcService.Callback<ActionResult> callback);

    /**
     * 语音助手话术传递
     */
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    @ContentType(contentType = "application/json")
    @Path("/GetTips/Listening")
    void fetchListeningTips(@QueryParameter("") Map<String, Object> urlParam,
                            @BodyParameter("") Map<String, Object> postParams,
                            @TargetThread(ThreadType.MAIN) RpcService.Callback<ListeningContent> callback);

    /**
     * 语音助手话术传递
     */
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    @ContentType(contentType = "application/json")
    @Path("/GetTips/Bubble")
    void fetchBubbleTips(@QueryParameter("") Map<String, Object> urlParam,
                         @BodyParameter("") Map<String, Object> postParams,
                         @TargetThread(ThreadType.MAIN) RpcService.Callback<BubbleContent> callback);

}
