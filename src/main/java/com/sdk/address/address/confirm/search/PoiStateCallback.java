/*
 * Declares the contract for reporting readiness and search state and receiving selected or changed
 * POIs.
 */
package com.sdk.address.address.confirm.search;

import com.sdk.poibase.model.RpcPoi;

public interface PoiStateCallback {
    boolean isReady();
    boolean isSearching();
    void onPoiSelected(RpcPoi rpcPoi);
    void onPoiChanged(RpcPoi rpcPoi);
}
