package com.didi.map.nettransformation;

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

/**
 * URL interceptor of the RPC services (@Interception and HttpRpcClient): rewrites request URLs the
 * same way as UrlOkInterceptor.
 */
public class UrlRpcInterceptorV2 implements RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {

    @Override
    public HttpRpcResponse intercept(RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        HttpRpcRequest request = chain.getRequest();
        String url = request.getUrl();
        String finalUrl = UrlOkInterceptor.toHttp(url);
        if (finalUrl.equals(url)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().setUrl(finalUrl).build());
    }
}
