// Stands in for the didichuxing foundation RPC SDK's HTTP call: run once, answered on the
// client's worker thread.
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;

public interface HttpRpc {

    void enqueue(Callback callback);

    interface Callback {
        void onSuccess(HttpRpcResponse response);

        void onFailure(HttpRpcRequest request, IOException e);
    }
}
