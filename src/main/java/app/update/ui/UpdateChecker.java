/*
 * Requests upgrade information for the current city in a background task from Schedulers. The
 * response goes to the caller's callback through NetRequestManager.
 */
package app.update.ui;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.other.upgrade.NAppUpdateResponse;

/**
 * 版本升级检测
 */
public class UpdateChecker {
    /**
     * 检查升级
     *
     * @param appmd5 app
     * @param callback 回调
     */
    public void checkUpdate(@NonNull final String appmd5, final NetRequestCallback<NAppUpdateResponse> callback) {
        // The city id is read inside the task, so it reflects the location when the task runs, not
        // when checkUpdate was called.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // 按当前城市请求升级信息
                NetParam netParam = new NetParam.Builder()
                        .path("dAppUpdate/index")
                        .addParam("city_id", LocationProvider.getInstance().getCityId())
                        .build();
                NetRequestManager.getInstance().request(netParam, callback);
            }
        });
    }
}
