// Stand-in for the listen-card SDK's ListenCardRequest (package listencard): asks the server for
// the driver's listen cards (dGetListenCard) and reports success or the server's error.
package listencard;

import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

public final class ListenCardRequest {

    private static final ListenCardRequest INSTANCE = new ListenCardRequest();

    public static ListenCardRequest getInstance() {
        return INSTANCE;
    }

    public void request(final ListenCardApi.Callback callback, boolean force) {
        NetParam param = new NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().getHost())
                .path("dGetListenCard")
                .addParam("force", force ? 1 : 0)
                .build();
        NetRequestManager.getInstance().execute(param, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                if (callback == null) {
                    return;
                }
                if (response != null && response.errno == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(response == null ? -1 : response.errno, response == null ? null : response.errmsg);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                if (callback != null) {
                    callback.onError(response == null ? -1 : response.errno, response == null ? null : response.errmsg);
                }
            }
        });
    }
}
