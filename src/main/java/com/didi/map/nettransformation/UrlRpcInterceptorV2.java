package com.didi.map.nettransformation;

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

/**
 * RPC url拦截器: the same https→http switch as UrlOkInterceptor, for the foundation RPC client.
 */
public class UrlRpcInterceptorV2 implements RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {

    @Override
    public HttpRpcResponse intercept(RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        HttpRpcRequest request = chain.getRequest();
        String finalUrl = UrlOkInterceptor.toHttp(request.getUrl());
        return chain.proceed(request.newBuilder().url(finalUrl).build());
    }
}
