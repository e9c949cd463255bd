/*
 * Implements SignService by forwarding each call, with its arguments unchanged, to the
 * GarreNorService held in api. Both constructors build that service as a GarreNorManager from a
 * Context. The no-argument one takes the application context from ContextProvider.
 */
package sign.client;

import android.content.Context;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didi.sdk.business.api.ContextProvider;
import com.didichuxing.foundation.rpc.RpcService;

import signapi.SignService;
import app.garrenor.GarreNorManager;
import app.garrenor.GarreNorService;

public class SignServiceAdapter implements SignService {

    public GarreNorService api;

    /** For the service registry (META-INF/services/signapi.SignService): the app's context. */
    public SignServiceAdapter() {
        // Chains to the Context constructor, so ContextProvider must already hold an application
        // context when this instance is created.
        this(ContextProvider.getInstance().getAppContext());
    }

    public SignServiceAdapter(Context context) {
        this.api = new GarreNorManager(context);
    }

    @Override
    public void sign(int productId, int signScene, String returnUrl, String bannerUrl, RpcService.Callback<SignResult> callback) {
        // The fifth argument is always null here, and results reach the caller only through
        // callback.
        api.sign(productId, signScene, returnUrl, bannerUrl, null, callback);
    }

    @Override
    public void querySignStatus(int productId, int signType, int signScene, RpcService.Callback<SignStatus> callback) {
        api.pollSignStatus(productId, signType, signScene, callback);
    }

    @Override
    public void cancelSign(int productId, int signScene, RpcService.Callback<SignCancelResult> callback) {
        api.cancelSign(productId, signScene, callback);
    }

}
