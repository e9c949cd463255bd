// Stand-in for the POI SDK's rpc.RpcCallback: one answer or one I/O failure per request.
package rpc;

import java.io.IOException;

public interface RpcCallback<T> {
    void onSuccess(T result);

    void onFailure(IOException e);
}
