// Stand-in for the POI SDK's option.PoiListener: told when the chosen POI changes.
package option;

import com.sdk.poibase.model.RpcPoi;

public interface PoiListener {
    void onPoiChanged(RpcPoi poi);
}
