// Stand-in for the POI SDK's request.RequestParams: who asks for the start stations (product, key,
// caller, token, requester), on which map, with which destination and order.
package request;

import android.content.Context;

import com.didi.common.map.Map;
import com.sdk.poibase.model.RpcPoi;

public class RequestParams {
    public Context context;
    public Map map;
    public int productId;
    public String accKey;
    public String callerId;
    public String token;
    public String passengerId;
    public int requesterType;
    public RpcPoi destPoi;
    public String orderId;
    public Object rpcConfig;

    public Context getContext() { return context; }
    public Map getMap() { return map; }
    public int getProductId() { return productId; }
    public String getAccKey() { return accKey; }
    public String getCallerId() { return callerId; }
    public String getToken() { return token; }
    public String getPassengerId() { return passengerId; }
    public int getRequesterType() { return requesterType; }
    public RpcPoi getDestPoi() { return destPoi; }
    public String getOrderId() { return orderId; }
    public Object getRpcConfig() { return rpcConfig; }
}
