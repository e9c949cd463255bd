/*
 * Callbacks a bottom address panel uses to report an address change, request address data with an
 * optional callback, and pass tracking parameters.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

interface BottomAddressActions {

    fun onAddressChange(address: RpcPoi)

    /**
     * 请求address
     */
    fun fetchAddress(address: RpcPoi, addrCallback: AddressCallback?)

    fun trackParameterForChild(isRec: Boolean, address: RpcPoi, recSug: RpcRecSug.RecSugItem?, position: Int, subIndex: Int)

}
