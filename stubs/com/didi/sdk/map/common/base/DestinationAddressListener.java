// Stand-in for the map SDK's com.didi.sdk.map.common.base.DestinationAddressListener: told how the
// destination pin's address lookup goes; a POI found for the pin is its changed address.
package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.RpcPoi;

public interface DestinationAddressListener extends PoiCallback {
    void onStartDragging();

    void onDestinationLoading(LatLng location, String operation);

    void onDestinationAddressResult(CommonAddressResult result);

    void onFetchAddressFailed(LatLng latLng, String content);

    void onDestinationAddressChanged(CommonAddressResult result);

    @Override
    default void onPoiResult(RpcPoi poi) {
        onDestinationAddressChanged(new CommonAddressResult(poi, false, poi.base_info == null ? null : poi.base_info.displayname));
    }
}
