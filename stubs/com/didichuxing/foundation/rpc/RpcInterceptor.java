// Stand-in for the RPC SDK's interceptor (com.didichuxing.foundation.rpc.RpcInterceptor): sees each
// request on its way out and may change it before passing it down the chain.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcInterceptor<Request, Response> {

    Response intercept(RpcChain<Request, Response> chain) throws IOException;

    interface RpcChain<Request, Response> {
        Request getRequest();

        Response proceed(Request request) throws IOException;
    }
}
