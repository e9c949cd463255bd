// Stand-in for the pay SDK's withhold sign service contract (signapi.SignService), which the host
// app provides (registered provider: sign.client.SignServiceAdapter).
package signapi;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

public interface SignService {
    void sign(int productId, int signScene, String returnUrl, String bannerUrl, RpcService.Callback<SignResult> callback);

    void querySignStatus(int productId, int signType, int signScene, RpcService.Callback<SignStatus> callback);

    void cancelSign(int productId, int signScene, RpcService.Callback<SignCancelResult> callback);
}
