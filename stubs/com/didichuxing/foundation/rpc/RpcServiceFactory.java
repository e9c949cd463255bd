// Stands in for the didichuxing foundation RPC SDK's service factory: hands out its HTTP client.
package com.didichuxing.foundation.rpc;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

public class RpcServiceFactory {
    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    /** The service interface as HTTP calls under baseUrl (scrambled name kept as the SDK ships it). */
    public <T extends RpcService> T hundredtwelvecovhsmf(Class<T> type, String baseUrl) {
        return RpcServiceProxy.create(type, baseUrl);
    }

    /** The client for the scheme ("http" or "https"); both go through the same HTTP client. */
    public HttpRpcClient getRpcClient(String scheme) {
        return new HttpRpcClient();
    }
}
