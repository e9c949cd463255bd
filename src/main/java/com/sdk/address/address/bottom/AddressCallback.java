package com.sdk.address.address.bottom;

import com.sdk.poibase.model.RpcPoi;

/**
 * Answer of BottomAddressActions.fetchAddress: the loaded address, or null when it failed.
 */
public interface AddressCallback {
    void onAddressResult(RpcPoi address);
}
