// Stand-in for the POI SDK's RPC result callback (rpc.ResultCallback).
package rpc;

import java.io.IOException;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFailure(IOException e);
}
