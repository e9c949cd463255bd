// Stand-in for the POI SDK's client (poisdk.PoiApi): the destination lookup on the POI server
// ("poiservice/destination").
package poisdk;

import android.content.Context;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;

import java.io.IOException;
import java.util.HashMap;

import df0.HttpCallback;
import rpc.RpcCallback;

public class PoiApi {
    private final Context context;

    private PoiApi(Context context) {
        this.context = context;
    }

    public static PoiApi create(Context context, Object apiConfig) {
        return new PoiApi(context);
    }

    public void requestDestination(DestinationPointParam param, RpcCallback<DestinationPointInfo> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productid", param.productid);
        params.put("acc_key", param.accKey);
        params.put("token", param.token);
        params.put("caller_id", param.callerId);
        params.put("passenger_id", param.passengerId);
        params.put("coordinate_type", param.coordinateType);
        params.put("request_source_type", param.requestSourceType);
        params.put("requester_type", param.requesterType);
        put(params, "user", param.currentAddress);
        put(params, "target", param.searchTargetAddress);
        if (param.preChooseDestationPoi != null) params.put("pre_choose_poi_id", param.preChooseDestationPoi.poi_id);
        df0.PoiHttp.post("poiservice/destination", params, DestinationPointInfo.class, new HttpCallback<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(IOException e) {
                callback.onFailure(e);
            }
        });
    }

    private static void put(HashMap<String, Object> params, String prefix, RpcPoiBaseInfo info) {
        if (info != null) {
            params.put(prefix + "_lat", info.lat);
            params.put(prefix + "_lng", info.lng);
        }
    }
}
