// Stand-in for the map voice-assistant SDK's page provider (provider.SelfDrivingPageInfo): the
// host page the assistant runs on and the route points it shows.
package provider;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

public interface SelfDrivingPageInfo {
    String getCurPage();

    RpcPoiBaseInfo getStartPoi();

    RpcPoiBaseInfo getEndPoi();

    List<RpcPoiBaseInfo> getWayPoints();
}
