/*
 * Holds the Android context and an HTTP RPC client that the constructor takes from an
 * RpcServiceFactory under the name "http"; subclasses derive per-request clients from it.
 */
package app.setting;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class SettingServiceBase {
    public HttpRpcClient httpService;

    public Context context;

    public SettingServiceBase(Context context) {
        this.context = context;
        RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(context);
        httpService = (HttpRpcClient) rpcServiceFactory.getRpcClient("http");
    }
}
