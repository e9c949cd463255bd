/*
 * Declares the sign-related wallet endpoints as an RpcService proxy; the paths are resolved
 * against the base URL passed when the proxy is created. Every method takes a parameter map bound
 * with an empty @QueryParameter name, returns an Object from the call, and delivers its typed
 * result to the callback on the main thread. HeaderInterceptor runs on every request, and the
 * connect timeout is 30000 ms, that is 30 seconds.
 */
package app.sign2;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.server.bean.BankCardInfo;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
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
 * 签约接口
 */
@Interception(HeaderInterceptor.class)
@Timeout(connectTimeout=30000)
public interface SignRpc extends RpcService {
    /**
     * 查询签约状态
     */
    @Serialization(com.didichuxing.foundation.gson.hundredtwelveijfsghx_2.class)
    @Deserialization(com.didichuxing.foundation.gson.hundredtwelveceqkykksf_2.class)
    @Path("/web_wallet/passenger/hxz/garreNorInfo")
    Object queryWithholdStatus(@QueryParameter("") Map<String, Object> param,
                               @TargetThread(ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    /**
     * 设置默认签约
     */
    @Serialization(com.didichuxing.foundation.gson.hundredtwelveijfsghx_2.class)
    @Deserialization(com.didichuxing.foundation.gson.hundredtwelveceqkykksf_2.class)
    @Path("/web_wallet/passenger/setDefaultChannel")
    Object setDefaultChannel(@QueryParameter("") Map<String, Object> param,
                               @TargetThread(ThreadType.MAIN) RpcService.Callback<SignInfo> callback);

    @Serialization(com.didichuxing.foundation.gson.hundredtwelveijfsghx_2.class)
    @Deserialization(com.didichuxing.foundation.gson.hundredtwelveceqkykksf_2.class)
    @Path("/web_wallet/passenger/external/card/autopay/set")
    @r00.RequestMarker
    Object setAutoPay(@QueryParameter("") Map<String, Object> param,
                             @TargetThread(ThreadType.MAIN) RpcService.Callback<BaseResponse> callback);

    /**
     * Queries the external card list into BankCardInfo; SignService offers no wrapper for this
     * endpoint, so it is reached only through the proxy itself.
     */
    @Serialization(com.didichuxing.foundation.gson.hundredtwelveijfsghx_2.class)
    @Deserialization(com.didichuxing.foundation.gson.hundredtwelveceqkykksf_2.class)
    @Path("/web_wallet/passenger/external/card/query_list")
    Object queryCardList(@QueryParameter("") Map<String, Object> param,
                          @TargetThread(ThreadType.MAIN) RpcService.Callback<BankCardInfo> callback);
}
