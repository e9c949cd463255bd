/*
 * Lazily creates one shared client holding an RPC requester bound to the API root. getInstance
 * uses double-checked locking on the volatile instance, so only the first caller's context builds
 * it.
 */
package security.http;

import android.content.Context;

import com.didi.greatwall.frame.http.IGreatWallRequester;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

/**
 * Great Wall client
 */
public final class GreatWallClient {

    public static volatile GreatWallClient instance;
    public final IGreatWallRequester requester;

    public GreatWallClient(Context context) {
        RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(context);
        // The API root is read once here, so host settings changed later do not reach this
        // requester.
        requester = rpcServiceFactory.hundredtwelvecovhsmf(
                IGreatWallRequester.class, GreatWallUrls.getApiRoot());
    }

    public static GreatWallClient getInstance(Context context) {
        if (instance == null) {
            synchronized (GreatWallClient.class) {
                if (instance == null) {
                    instance = new GreatWallClient(context);
                }
            }
        }
        return instance;
    }

    public IGreatWallRequester getRequester() {
        return requester;
    }

}
