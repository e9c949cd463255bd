// Stand-in for the POI SDK's service (poiapi.PoiApi): the home/company requests to the POI server
// ("poiservice/homecompany/get" and ".../batchupdate").
package poiapi;

import android.content.Context;

import com.google.gson.Gson;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;
import com.sdk.poibase.model.recsug.RpcRecSug;

import rpc.RpcCallback;

import java.io.IOException;
import java.util.HashMap;

import callback.ResultCallback;
import df0.HttpCallback;

public class PoiApi {
    private static volatile PoiApi instance;
    private final Context context;

    private PoiApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PoiApi getInstance(Context context) {
        if (instance == null) {
            synchronized (PoiApi.class) {
                if (instance == null) {
                    instance = new PoiApi(context);
                }
            }
        }
        return instance;
    }

    public static PoiApi getInstance(Context context, Object rpcConfig) {
        return getInstance(context);
    }

    /** The start stations around a point ("poiservice/startinfo"); any failure -> onFailure. */
    public void requestStartInfo(StartInfoParam param, RpcCallback<ReverseStationsInfo> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productid", param.productid);
        params.put("acckey", param.acckey);
        params.put("reverse_lat", param.reverseLat);
        params.put("reverse_lng", param.reverseLng);
        params.put("coordinate_type", param.coordinateType);
        params.put("token", param.token);
        params.put("lang", param.lang);
        params.put("filter_rec", param.filterRec);
        params.put("request_scene", param.requestScene);
        params.put("order_id", param.orderId);
        df0.PoiHttp.post("poiservice/startinfo", params, ReverseStationsInfo.class, new HttpCallback<ReverseStationsInfo>() {
            @Override
            public void onSuccess(ReverseStationsInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(IOException e) {
                callback.onFailure(e);
            }
        });
    }

    private static <T> HttpCallback<T> adapt(ResultCallback<T> callback) {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFail(IOException e) {
                if (callback != null) callback.onFail(e);
            }
        };
    }

    public void fetchHomeAndCompany(PoiSelectParam<?, ?> request, ResultCallback<RpcRecSug> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", request.getUserInfoCallback != null ? request.getUserInfoCallback.getUid() : request.userId);
        params.put("token", request.getUserInfoCallback != null ? request.getUserInfoCallback.getToken() : null);
        params.put("request_scene", request.requestScene);
        params.put("map_type", request.mapType);
        params.put("coordinate_type", request.coordinateType);
        params.put("requester_type", request.requesterType);
        params.put("caller_id", request.callerId);
        params.put("address_type", request.addressType);
        df0.PoiHttp.post("poiservice/homecompany/get", params, RpcRecSug.class, adapt(callback));
    }

    public void batchUpdate(BatchUpdateParam param, ResultCallback<HttpResultBase> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", param.userId);
        params.put("token", param.token);
        params.put("requester_type", param.requesterType);
        params.put("switch_status", param.switchStatus);
        params.put("update_time", param.updateTime);
        params.put("home_poi", param.homeInfo == null ? null : new Gson().toJson(param.homeInfo));
        params.put("company_poi", param.companyInfo == null ? null : new Gson().toJson(param.companyInfo));
        // The answer's errno/errmsg come back in the result (errno != 0 is not a failure here).
        df0.PoiHttp.post("poiservice/homecompany/batchupdate", params, HttpResultBase.class, adapt(callback), true);
    }
}
