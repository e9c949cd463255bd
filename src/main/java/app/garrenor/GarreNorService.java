/*
 * Signing contract with four operations: start, cancel, poll and query, each reporting back
 * through an RpcService callback with no return value. GarreNorManager implements it and sends
 * each operation to a separate endpoint.
 */
package app.garrenor;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

public interface GarreNorService {

    void cancelSign(int channelId, int cancelType, RpcService.Callback<SignCancelResult> callback);

    void sign(int channelId, int bindType, String bindAppId, String returnUrl, String callbackParams, RpcService.Callback<SignResult> callback);

    /**
     * GarreNorManager names these requestCount and status but sends them as polling_times and
     * action_type.
     */
    void pollSignStatus(int channelId, int pollingTimes, int actionType, RpcService.Callback<SignStatus> callback);

    void querySignStatus(RpcService.Callback<SignStatus> callback);
}
