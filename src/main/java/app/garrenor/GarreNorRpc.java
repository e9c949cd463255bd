/*
 * Declares the four signing endpoints, whose paths are joined to the interface's base path. Every
 * request carries a 30000 connect timeout and runs through HeaderInterceptor. Each method takes
 * one parameter map and a callback whose thread is set to MAIN, and each uses the same serializer
 * and deserializer pair. Only GarreNorManager calls these methods, and it builds each map before
 * the call.
 */
package app.garrenor;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.gson.hundredtwelveijfsghx_2;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.util.Map;

/**
 * Method paths are appended to this base, giving for example /web_wallet/passenger/garreNor.
 */
@Path(value = "/web_wallet/passenger")
@Timeout(connectTimeout = 30000L)
@Interception(HeaderInterceptor.class)
public interface GarreNorRpc extends RpcService {

    /**
     * GarreNorManager.sign calls this method, and its result is deserialized into SignResult.
     */
    @Path("/garreNor")
    @Deserialization(com.didichuxing.foundation.gson.hundredtwelveceqkykksf_2.class)
    @Serialization(hundredtwelveijfsghx_2.class)
    Object requestGarreNor(@QueryParameter("") Map<String, Object> body,
                               @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignResult> callback);

    /**
     * cancelSign calls this method; its map may carry action_type and sign_scene besides
     * channel_id.
     */
    @Path("/withholdCancel")
    @Deserialization(com.didichuxing.foundation.gson.hundredtwelveceqkykksf_2.class)
    @Serialization(hundredtwelveijfsghx_2.class)
    Object requestWithholdCancel(@QueryParameter("") Map<String, Object> body,
                                 @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignCancelResult> callback);

    /**
     * querySignStatus calls this method with only the common parameters, and the status arrives as
     * SignStatus.
     */
    @Path("/garreNorInfo")
    @Deserialization(com.didichuxing.foundation.gson.hundredtwelveceqkykksf_2.class)
    @Serialization(hundredtwelveijfsghx_2.class)
    Object fetchSignInfo(@QueryParameter("") Map<String, Object> body,
                         @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    /**
     * pollSignStatus calls this method; it shares the SignStatus result type with fetchSignInfo
     * but always sends polling_times.
     */
    @Path("/withholdPollingQuery")
    @Deserialization(com.didichuxing.foundation.gson.hundredtwelveceqkykksf_2.class)
    @Serialization(hundredtwelveijfsghx_2.class)
    Object queryPollingStatus(@QueryParameter("") Map<String, Object> body,
                              @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignStatus> callback);
}
