/*
 * Defines the contract for a controller of map POI layers. It covers searching nearby POIs when
 * the map center moves, and requesting a POI for a coordinate with city, map state and zoom. It
 * also covers showing, clearing and checking the POI and recommended-point layers and finding a
 * bubble by its class. Callers can register and remove PoiCallback listeners, switch the
 * controller on or off, and start or stop it.
 */
package search;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapState;
import com.didi.sdk.map.common.base.PoiCallback;
import com.didi.sdk.map.common.base.bubble.BaseBubble;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

import geo.GeoPoint;

/**
 * RPC POI 逻辑控制
 */
public interface SearchPoiController {

    /**
     * 搜索周边 POI
     */
    void searchPois(MapState oldCenter, LatLng newCenter, List<GeoPoint> latLngList);

    /**
     * 根据经纬度请求 POI
     */
    void requestPoi(LatLng latLng, String cityId,
                    MapState map,
                    boolean fromPick,
                    boolean isForward,
                    Float zoom);

    <T extends BaseBubble> T findBubble(Class<T> type, String from);

    /**
     * 直接展示该POI选点图层
     */
    void showPoi(RpcPoi info);

    /**
     * Reports selection state only. The interface leaves it to the implementer to define when a
     * POI counts as selected.
     */
    boolean isPoiSelected();

    /**
     * 清除poi相关图层
     */
    void clearMarkers();

    /**
     * 显示推荐点
     *
     * @param recSource 来源
     */
    void showRecPoi(RpcPoi onStart, String recSource);

    void setCallback(PoiCallback callback);
    void removeCallback(PoiCallback callback);

    void setEnabled(boolean enabled);

    void start();
    void stop();

    boolean isSearching();

    /**
     * Lets callers check a coordinate before passing it to requestPoi or searchPois.
     */
    boolean isLocationValid(LatLng latLng);

    /**
     * 设置推荐poi请求来源
     */
    void setSource(String specialPoiSource);
}
