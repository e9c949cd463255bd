// Stand-in for the POI SDK's option.LocationOption: who asks (product, key, caller, token), on
// which map, with which start/end points, for a destination lookup.
package option;

import android.content.Context;

import com.didi.common.map.Map;
import com.sdk.poibase.model.RpcPoi;

public class LocationOption implements es.MapHost {
    public Context context;
    public Map map;
    public int productId;
    public String accKey;
    public int accessKeyId;
    public String token;
    public String callerId;
    public String passengerId;
    public RpcPoi startPoi;
    public RpcPoi endPoi;
    public boolean specialPoiTag;
    public Object apiConfig;

    public Context getContext() { return context; }
    public Map getMap() { return map; }
    public int getProductId() { return productId; }
    public String getAccKey() { return accKey; }
    public String getToken() { return token; }
    public String getCallerId() { return callerId; }
    public String getPassengerId() { return passengerId; }
    public RpcPoi getStartPoi() { return startPoi; }
    public RpcPoi getEndPoi() { return endPoi; }
    public boolean needSpecialPoiTag() { return specialPoiTag; }
    public Object getApiConfig() { return apiConfig; }
}
