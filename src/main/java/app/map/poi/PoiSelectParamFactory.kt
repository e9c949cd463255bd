/*
 * Turns incoming request objects into the parameter objects of the poi base SDK. One builder fills
 * a PoiSelectParam for address selection, and the other fills a ReverseGeoParam for reverse
 * geocoding. Both hold no state: each call creates a fresh param, copies caller id, acc key and
 * product id from the request, and fills the rest from fixed values and the shared location,
 * locale and app providers. When the request has no start or end point, the selection builder
 * falls back to the device's last known location.
 */
package app.map.poi

import markers.ApiMarker
import com.didi.common.map.MapVendor
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.LocaleProvider
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.foundation.map.R
import com.didi.sdk.foundation.map.poi.AddressManagerCallbackImpl
import com.didi.sdk.foundation.map.poi.PoiUserInfoCallbackImpl
import com.didi.sdk.tools.utils.ktx.getAppContext
import com.didi.sdk.tools.utils.ktx.getString5
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.PoiSelectPointPair
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.city.RpcCity
import com.sdk.poibase.model.reversegeo.ReverseGeoParam
import request.MapSearchRequest
import request.ReverseGeoRequest

object PoiSelectParamFactory {

    @JvmStatic
    @ApiMarker
    fun buildPoiSelectParam(inputParam: MapSearchRequest): PoiSelectParam<Any?, RpcCity?> {
        val param = PoiSelectParam<Any?, RpcCity?>()
        param.getUserInfoCallback = PoiUserInfoCallbackImpl()
        param.managerCallback = AddressManagerCallbackImpl()
        // Only types 1 and 2 set addressType and a hint; any other value leaves both at whatever
        // the new param already holds.
        when (inputParam.getAddressType()) {
            1 -> {
                param.addressType = 1
                param.searchHint = getString5(R.string.hh_map_poi_start_hint)
            }
            2 -> {
                param.addressType = 2
                param.searchHint = getString5(R.string.hh_map_poi_to_hint)
            }
        }
        // 默认立即出发
        param.departure_time = (System.currentTimeMillis() / 1000).toString()
        param.order_type = "0"
        param.mapType = MapVendor.DIDI.toString()
        param.coordinateType = "gcj02"
        param.callerId = inputParam.getCallerId()
        param.accessKeyId = AppInfo.getInstance().getAccessKeyId()
        //检索上下文
        param.entrancePageId = "homepage"
        param.accKey = inputParam.getAccKey()
        // a product id that is not a number is ignored
        runCatching {
            inputParam.getProductId()?.let {
                param.productid = it.toInt()
            }
        }
        param.requesterType = "2"
        val lastLocationPoiBaseInfo = RpcPoiBaseInfo()
        lastLocationPoiBaseInfo.lat = LocationProvider.getInstance().getLat()
        lastLocationPoiBaseInfo.lng = LocationProvider.getInstance().getLng()
        // A missing city id and a non-numeric one both end up as 0.
        lastLocationPoiBaseInfo.city_id = LocationProvider.getInstance().getCityId()?.toIntOrNull() ?: 0
        lastLocationPoiBaseInfo.city_name = LocationProvider.getInstance().getCityName()
        param.currentAddress = lastLocationPoiBaseInfo
        // Without a start poi, the search target and city_id are taken from the last known
        // location, so city_id then equals that location's city id.
        val startRpcPoi = inputParam.getStartPoi() ?: RpcPoi(lastLocationPoiBaseInfo)
        param.searchTargetAddress = startRpcPoi.base_info
        // This is 0 when the start poi has no base info.
        param.city_id = startRpcPoi.base_info?.city_id ?: 0
        param.startPoiAddressPair = PoiSelectPointPair(startRpcPoi)
        // A missing end poi is built from the same last-location info as the start fallback, so
        // with neither given both pairs describe the current position.
        val endRpcPoi = inputParam.getEndPoi() ?: RpcPoi(lastLocationPoiBaseInfo)
        param.endPoiAddressPair = PoiSelectPointPair(endRpcPoi)
        param.showSelectCity = true
        //是否城市列表中全部显示
        param.showAllCity = false
        //是否需要搜索的poi详情中显示路况信息
        param.isDisplayTrafficReport = true
        param.isShowWayPointNewGuidebubble = false
        //新终点v6是否出选点页的入口
        param.isDispalyDestinationMapEntranceV6 = true
        //默认常去地址
        param.commonAddressControlType = CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW
        // When the request has no cities, null is passed to setCityList.
        param.setCityList(inputParam.getCities()?.getCityList(getAppContext()))
        return param
    }

    @JvmStatic
    @ApiMarker
    fun buildReverseGeoParam(inputParam: ReverseGeoRequest): ReverseGeoParam {
        val param = ReverseGeoParam()
        // a product id that is not a number is ignored
        runCatching {
            inputParam.getProductId()?.let {
                param.productid = it.toInt()
            }
        }
        param.accKey = inputParam.getAccKey()
        param.callerId = inputParam.getCallerId()
        param.getUserInfoCallback = PoiUserInfoCallbackImpl()
        param.requester_type = "2"
        param.mapType = MapVendor.DIDI.toString()
        param.lang = LocaleProvider.getInstance().getLanguage()
        // Without a location, currentAddress, targetAddress, accuracy, provider and coordinate
        // type all stay unset.
        inputParam.getLocation()?.let { location ->
            val fpoi = RpcPoiBaseInfo()
            fpoi.lat = location.getLatitude()
            fpoi.lng = location.getLongitude()
            param.currentAddress = fpoi
            param.userLocAccuracy = location.getAccuracy().toString()
            param.userLocProvider = location.getProvider()
            // The target is a separate object with the same coordinates as currentAddress, so the
            // lookup resolves the user's own position.
            val targetPoi = RpcPoiBaseInfo()
            targetPoi.lat = location.getLatitude()
            targetPoi.lng = location.getLongitude()
            param.targetAddress = targetPoi
            // Type 4 selects wgs84; every other type selects gcj02.
            if (location.getType() == 4) {
                param.coordinate_type = "wgs84"
            } else {
                param.coordinate_type = "gcj02"
            }
        }
        return param
    }
}
