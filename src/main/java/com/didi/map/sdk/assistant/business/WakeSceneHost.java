/*
 * Contract exposing host-side order, driver, city, link, location, POI and status data, along with
 * controls to enable, show loading, fetch and hide.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import fetch.FetchCallback;

public interface WakeSceneHost {

    void setEnabled(boolean enabled);

    void fetch(boolean silent, FetchCallback callback);

    String getStatus();

    RpcPoiBaseInfo getPoiInfo();

    Latlng getLocation();

    String getLinkName();

    String getCityId();

    String getOrderId();

    String getDriverId();

    void setLoading(boolean isLoading);

    void hide();
}
