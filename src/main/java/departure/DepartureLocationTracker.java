/*
 * Contract for a component that follows the departure point on a map. It has a start/stop
 * lifecycle with isActive, inputs for stations info, GPS point, drag permission and request scene,
 * plus refresh, location requests, bubble lookup and posting stations info.
 */
package departure;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LocationProvider;

import request.GeoPoint;

import tracker.StationsInfo;

public interface DepartureLocationTracker {

    boolean isActive();


    /**
     * 查找地图上绘制的气泡
     */
    <T extends com.didi.sdk.map.common.base.bubble.Bubble> T findBubble(Class<T> clazz, String markId);



    void setStationsInfo(StationsInfo stationsInfo);

    /**
     * 设置GPS定位信息
     */
    void setGeoPoint(GeoPoint geoPoint);


    /**
     * set MapDraggable
     */
    void setDragEnabled(boolean dragEnabled);


    /**
     * setRequestScene
     */
    void setRequestScene(String requestScene);


    void refresh();

    void requestLocation(LatLng latLng,LocationProvider provider,boolean justRelocate,boolean isRealtime,boolean ignoreAuto);




    /**
     * 发送StationsInfo事件
     */
    void postEvent(StationsInfo stationsInfo);

    /**
     * 启动
     */
    void start();

    /**
     * 停止
     */
    void stop();

}
