// Stand-in for the map SDK's reverse-geocode callback (callbacks.ReverseGeoCallback).
package callbacks;

import com.sdk.poibase.model.RpcPoiBaseInfo;

public interface ReverseGeoCallback {
    void onSuccess(RpcPoiBaseInfo poi);

    void onFail();
}
