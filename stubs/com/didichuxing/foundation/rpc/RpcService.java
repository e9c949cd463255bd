// Stands in for the didichuxing foundation RPC SDK's service interface: a service is an interface
// of annotated methods that RpcServiceFactory turns into HTTP calls.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    /** The outcome of one call. */
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }
}
