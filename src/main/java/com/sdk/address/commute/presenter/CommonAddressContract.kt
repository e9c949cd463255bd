package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * The common-address page as its container sees it. The presenter drives the page through
 * CommonAddressListener; those calls land here on the container's own update methods.
 */
interface CommonAddressContract {
    interface CommonAddressView : CommonAddressListener {
        fun finishHost()
        fun updateHomeView(homePoi: RpcCommonPoi?)
        fun updateCompanyView(companyPoi: RpcCommonPoi?)
        fun updateBackupServerSwitch(switch: Boolean)
        fun onSyncResult(success: Boolean)

        override fun setHomeAddress(poi: RpcCommonPoi?) = updateHomeView(poi)
        override fun setCompanyAddress(poi: RpcCommonPoi?) = updateCompanyView(poi)
        override fun setHomeCompanySwitch(switchOn: Boolean) = updateBackupServerSwitch(switchOn)
        override fun clearAddresses() {
            updateHomeView(null)
            updateCompanyView(null)
        }
    }

    interface Presenter {
        fun syncCommonAddress(switchOn: Boolean)
        fun getCommonAddress()
        fun deleteHomeCompany(addressType: Int)
        fun goToSelectPoi(activity: Activity, addressType: Int, isHomeAndCompanySet: Boolean, @StringRes toastTextRes: Int)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
