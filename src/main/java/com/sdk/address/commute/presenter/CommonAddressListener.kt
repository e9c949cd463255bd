package com.sdk.address.commute.presenter

import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * What CommonAddressPresenter drives on its page: loading, the backup switch, the home/company rows.
 */
interface CommonAddressListener {
    fun showLoading(cancelable: Boolean)
    fun hideLoading()
    fun isDestroyed(): Boolean
    fun setHomeCompanySwitch(switchOn: Boolean)
    fun setDataLoaded(loaded: Boolean)
    fun clearAddresses()
    fun setHomeAddress(poi: RpcCommonPoi?)
    fun setCompanyAddress(poi: RpcCommonPoi?)
}
