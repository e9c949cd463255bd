package com.didi.map.nettransformation;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

/**
 * URL interceptor of the RPC services (@Interception and HttpRpcClient): rewrites request URLs the
 * same way as UrlOkInterceptor, then onto server.base when it is set.
 */
public class UrlRpcInterceptorV2 implements RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {

    @Override
    public HttpRpcResponse intercept(RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        HttpRpcRequest request = chain.getRequest();
        String url = request.getUrl();
        // On server.base when set, like the app's other requests (NetRequestManager).
        String finalUrl = NetRequestManager.buildUrl(UrlOkInterceptor.toHttp(url));
        if (finalUrl.equals(url)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().setUrl(finalUrl).build());
    }
}
