/*
 * Turns an API callback description into a network request. The callback URL and parameters go
 * into a NetParam, with city id and coordinates replaced by the current location, and the result
 * is passed to BizServerConfigBiz.request. Nothing is sent when the URL is blank.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil

object CommonApiCallbackConfig {
    // 回调参数键：经纬度、城市id
    private const val EXTRA_PARAM_LAT = "lat"
    private const val EXTRA_PARAM_LNG = "lng"
    private const val EXTRA_PARAM_CITY_ID = "city_id"

    /**
     * 经纬度 城市id替换回调参数 发送网络请求
     */
    @JvmStatic
    fun onApiCallback(info: ConfigServiceProvider.ApiCallbackInfo?) {
        val param = buildCallbackParam(info)
        // A null param means the callback URL was blank.
        if (param != null) {
            BizServerConfigBiz.request(param)
        }
    }

    /**
     * 经纬度 城市id替换回调参数
     */
    private fun buildCallbackParam(info: ConfigServiceProvider.ApiCallbackInfo?): NetParam? {
        if (TextUtil.isBlank(info?.callbackUrl)) {
            return null
        }
        val paramBuilder = NetParam.Builder()
        paramBuilder.setUrl(info?.callbackUrl)
        // The caller's map is edited in place, and only keys already present are overwritten,
        // never added.
        info?.callbackParam?.let { paramMap ->
            if (paramMap.containsKey(EXTRA_PARAM_CITY_ID)) {
                paramMap[EXTRA_PARAM_CITY_ID] = LocationProvider.getInstance().cityId
            }
            // Coordinates are replaced only as a pair. A map holding lat without lng keeps its
            // original lat.
            if (paramMap.containsKey(EXTRA_PARAM_LAT) && paramMap.containsKey(EXTRA_PARAM_LNG)) {
                paramMap[EXTRA_PARAM_LAT] = LocationProvider.getInstance().lat
                paramMap[EXTRA_PARAM_LNG] = LocationProvider.getInstance().lng
            }
            paramBuilder.setParams(paramMap)
        }

        // With a null callbackParam the request carries the URL and no parameters.
        return paramBuilder.build()
    }
}
