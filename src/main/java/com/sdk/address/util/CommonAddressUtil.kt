package com.sdk.address.util

import android.content.Context
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.DriverInfo

/**
 * The signed-in driver's id/phone and the locally kept switches of the common-address pages
 * (home/company backup switch, commute push switch), in shared preferences "common_address".
 */
object CommonAddressUtil {
    const val PREFS = "common_address"
    const val PUSH_SWITCH_TYPE = "commute"

    @JvmStatic
    fun getUserId(): String? = DriverInfo.getInstance().uid

    @JvmStatic
    fun getPhone(): String? = DriverInfo.getInstance().phone

    @JvmStatic
    fun getPushSwitchOwner(): String? = getUserId()

    @JvmStatic
    fun getPushSwitchType(): String = PUSH_SWITCH_TYPE

    private fun put(key: String, value: Int) {
        BusinessContext.getContext()?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putInt(key, value)?.apply()
    }

    @JvmStatic
    fun updateHomeCompanySwitch(uid: String?, phone: String?, value: Int) {
        put("home_company_switch_${uid}_$phone", value)
    }

    @JvmStatic
    fun updatePushSwitch(owner: String?, type: String?, value: Int) {
        put("push_switch_${type}_$owner", value)
    }
}
