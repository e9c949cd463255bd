/*
 * Sets up the map service with the application context, a fixed source type and a supplier of
 * driver details drawn from the driver, city and business-config providers plus a few constant
 * values.
 */
package com.peltelin.driver.app.third.map

import android.app.Application
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.sdk.business.api.BusinessConfigProvider
import com.didi.sdk.business.api.CityProvider
import com.didi.sdk.business.api.DriverInfoProvider
import com.didi.sdk.business.api.MapConfig
import com.didi.sdk.business.api.MapService
import com.didi.sdk.foundation.protobuf.SourceType

object MapInitHelper {
    /**
     * These constants are copied into every SugDriverInfo as productId and accKey.
     */
    private const val MAP_PRODUCT_ID = 598

    private const val MAP_ACCESS_KEY = "YOUR_MAP_ACCESS_KEY"

    @JvmStatic
    private fun getDriverInfo(): SugDriverInfo {
        // Builds a new SugDriverInfo on each call, so token, ids, city and business settings
        // reflect the providers at that moment; only roadDestDist, accKey, productId and caseId
        // are fixed.
        return SugDriverInfo().apply {
            val driverInfo = DriverInfoProvider.getInstance()
            token = driverInfo.getToken()
            driverId = driverInfo.getId()
            driverPhoneNum = driverInfo.getPhone()
            ticket = driverInfo.getTicket()
            cityName = CityProvider.getInstance().getCityId()
            bizType = BusinessConfigProvider.getInstance()
                .getBizType()
            roadDestDist = 3000
            accKey = MAP_ACCESS_KEY
            productId = MAP_PRODUCT_ID
            accessKeyId = BusinessConfigProvider.getInstance()
                .getAccessKeyId()
            companyId = BusinessConfigProvider.getInstance()
                .getCompanyId()
            appMarketChannel = BusinessConfigProvider.getInstance()
                .getAppMarketChannel()

            caseId = "1"
            textCursorColor = BusinessConfigProvider.getInstance()
                .getTextCursorColor() // 设置输入框光标颜色
        }
    }

    @JvmStatic
    fun init(app: Application) {
        // The supplier is passed as a lambda, so getDriverInfo runs whenever MapService invokes it
        // rather than once during init.
        MapService.getInstance().setup(
            MapConfig.Builder().setContext(app)
                .setSourceType(SourceType.SourceTypeHonghu)
                .setDriverInfoSupplier { getDriverInfo() }.build()
        )
    }
}
