// Stand-in for the map voice-assistant SDK's RPC base (netapi.BaseRpcApi): gives subclasses a
// service factory that makes RpcService interfaces into HTTP calls under a base url.
package netapi;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class BaseRpcApi {
    protected final ServiceFactory serviceFactory;

    public BaseRpcApi(Context context) {
        serviceFactory = new ServiceFactory(new RpcServiceFactory(context));
    }

    public static final class ServiceFactory {
        private final RpcServiceFactory factory;

        ServiceFactory(RpcServiceFactory factory) {
            this.factory = factory;
        }

        public <T extends RpcService> T createService(Class<T> type, String baseUrl) {
            return factory.hundredtwelvecovhsmf(type, baseUrl);
        }
    }
}
