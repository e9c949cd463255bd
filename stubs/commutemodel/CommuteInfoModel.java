// Stand-in for the POI SDK's commute model (commutemodel.CommuteInfoModel): reads and updates the
// commute info on the POI server ("poiservice/commute/get", ".../update"); answers on the main thread.
package commutemodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.poibase.model.commute.CommuteParam;
import com.sdk.poibase.model.commute.CommuteResult;

import java.io.IOException;
import java.util.HashMap;

import callback.ResultCallback;
import df0.HttpCallback;

public class CommuteInfoModel {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CommuteInfoModel(Context context) {
        this.context = context;
    }

    /** wholeBody: the answer's errno comes back in the result (update); else a failed answer is onFail. */
    private void post(String api, CommuteParam param, boolean wholeBody, ResultCallback<CommuteResult> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", param.uid);
        params.put("token", param.token);
        params.put("to_work_time", param.toWorkTime);
        params.put("to_home_time", param.toHomeTime);
        if (param.commute_push_switch >= 0) params.put("commute_push_switch", param.commute_push_switch);
        df0.PoiHttp.post(api, params, CommuteResult.class, new HttpCallback<CommuteResult>() {
            @Override
            public void onSuccess(CommuteResult result) {
                main.post(() -> callback.onSuccess(result));
            }

            @Override
            public void onFail(IOException e) {
                main.post(() -> callback.onFail(e));
            }
        }, wholeBody);
    }

    public void getCommuteInfo(CommuteParam param, ResultCallback<CommuteResult> callback) {
        post("poiservice/commute/get", param, false, callback);
    }

    public void updateCommuteInfo(CommuteParam param, ResultCallback<CommuteResult> callback) {
        post("poiservice/commute/update", param, true, callback);
    }
}
