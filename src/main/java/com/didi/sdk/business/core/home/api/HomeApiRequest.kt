/*
 * Builds network requests for the home screen and hands each one to the shared NetRequestManager
 * along with the caller's callback. Every method follows the same path. A NetParam.Builder
 * collects a path, an optional base host, a thread type and parameters, and execute() sends the
 * request. Its return value comes back unchanged as Any?. Most parameters are location values read
 * from LocationProvider at call time. The object keeps no state of its own, so its methods can be
 * called in any order. Only the banner request reshapes its result, through a private adapter
 * callback that unwraps the banner list.
 */
package com.didi.sdk.business.core.home.api

import marker.ApiMarker

import android.text.TextUtils

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.core.home.model.BannerResponse as HomeBannerResponse
import com.didi.sdk.business.core.home.model.HomeBoomRangeResponse
import com.didi.sdk.business.core.home.model.HomeCardInfo
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.DInfoNewInfo as HomeDInfoResponse
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.peltelin.driver.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.model.HomeWaitSubsidy
import com.didi.sdk.business.core.home.model.AdResponse as HomeAdResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.passport.PassportManager
import com.didi.sdk.tools.utils.DeviceUtils
import com.didi.sdk.tools.utils.NetworkUtils
import com.didi.sdk.tools.utils.ViewScaleUtils
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ph.MessageNoticeHelper

object HomeApiRequest {
    /**
     * Builds the same dOnboarding request as setOnboarding but calls execute directly from the
     * caller, with no coroutine or dispatcher switch. Both params and callback may be null.
     */
    fun requestOnboarding(
        params: Map<String, Any?>? = null,
        callback: NetRequestCallback<BaseNetResponse>? = null
    ) {
        val nextPageParam = NetParam.Builder()
            .baseUrl(AppEnvironment.getInstance().host)
            .path("dOnboarding")
            .addParams(params)
            .build()
        NetRequestManager.getInstance().execute(nextPageParam, callback)
    }

    @ApiMarker
    @JvmStatic
    fun setOnboardingForJava(params: Map<String, Any?>? = null, callback: NetRequestCallback<BaseNetResponse>) {
        // The scope is created per call and not kept, so nothing here can cancel the launched
        // work.
        CoroutineScope(Dispatchers.IO).launch {
            setOnboarding(params, callback)
        }
    }

    /**
     * Runs both building and executing on Dispatchers.IO, so a caller on the main thread only
     * suspends. The builder steps come in a different order from requestOnboarding but set the
     * same path, host and params.
     */
    suspend fun setOnboarding(params: Map<String, Any?>? = null, callback: NetRequestCallback<BaseNetResponse>) {
        withContext(Dispatchers.IO) {
            val nextPageParam = NetParam.Builder()
                .path("dOnboarding")
                .baseUrl(AppEnvironment.getInstance().host)
                .addParams(params)
                .build()
            NetRequestManager.getInstance().execute(nextPageParam, callback)
        }
    }

    /**
     * 获取homebanner
     *
     * 1代表是启动时的请求
     **/
    fun requestBanner(isLaunch: Boolean, callback: NetRequestCallback<ArrayList<HomeBannerResponse.PopupBanner>?>) {
        // Collects driver, device, screen and location values at call time and sends them as a
        // POST on a worker thread. is_launch is 1 for a launch-time request and 0 otherwise.
        // send_time is the time service's seconds scaled to milliseconds, so 1700000000 s is sent
        // as 1700000000000, with the last three digits always zero.
        val netParam =
            NetParam.Builder()
                .path("dIndexPopup/index")
                .threadType(ThreadType.WORKER)
                .requestType(NetRequestType.POST)
                .addParam("resource_name", "d_swan_popup")
                .addParam("business_id", DriverInfo.getInstance().businessId)
                .addParam("coop_mode", DriverInfo.getInstance().coopMode)
                .addParam("phone", DriverInfo.getInstance().phone)
                .addParam("ip", DeviceUtils.IpHelper.getIpAddress(ContextProvider.getInstance().appContext))
                .addParam("width", ViewScaleUtils.getScreenWidth())
                .addParam("height", ViewScaleUtils.getScreenHeight())
                .addParam(
                    "networkType", NetworkUtils.getNetworkType(
                        ContextProvider.getInstance().appContext
                    )
                )
                .addParam(
                    "send_time",
                    (BusinessApiProvider.getInstance().timeService.currentTimeSeconds() * 1000L)
                ).addParam("car_type", DriverInfo.getInstance().runningDispatch)
                .addParam("city_id", LocationProvider.getInstance().cityId)
                .addParam("is_launch", if (isLaunch) 1 else 0)
                .addParam("lat", LocationProvider.getInstance().lat)
                .addParam("lng", LocationProvider.getInstance().lng)
                .build()
        // The raw HomeAdResponse is wrapped so the caller receives only the popup banner list.
        NetRequestManager.getInstance().execute(netParam, HomeBannerCallback(callback))
    }

    /**
     * Adapts a callback for the full ad response into one for the popup banner list. Errors are
     * forwarded unchanged.
     */
    private class HomeBannerCallback(private val callback: NetRequestCallback<ArrayList<HomeBannerResponse.PopupBanner>?>) :
        NetRequestCallback<HomeAdResponse> {
        override fun onReceiveResponse(param: String?, response: HomeAdResponse?) {
            // Success needs both a non-null response and errno 0. A null response or any other
            // errno, such as 1, is reported through onReceiveError with the same param.
            if (response != null && response.errno == 0) {
                // If data or homeBanner is null, the caller still gets onReceiveResponse, just
                // with a null list.
                callback.onReceiveResponse(param, response.data?.homeBanner)
            } else {
                callback.onReceiveError(param, response)
            }
        }

        /**
         * Errors raised before any response is parsed pass straight through to the wrapped
         * callback.
         */
        override fun onReceiveError(param: String?, response: BaseNetResponse) {
            callback.onReceiveError(param, response)
        }
    }

    /**
     * Sends only biz_scene on a worker thread. The BaseNetResponse reaches the callback without
     * any checks here.
     */
    fun getGeneralCallbackData(bizScene: Int, callback: NetRequestCallback<BaseNetResponse>): Any? {
        return NetRequestManager.getInstance().execute(
            NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().host).path("dGeneralCallbackData")
                .addParam("biz_scene", bizScene).threadType(ThreadType.WORKER).build(), callback
        )
    }

    /**
     * 获取界面入口性活动信息
     *
     * @param dataTag data_tag
     * @param callback 回调
     */
    fun getActivityInfo(dataTag: String?, callback: NetRequestCallback<HomeListenAssistant>?): Any? {
        // Starts from location and the data tag, then adds message_notice_status: 1 when message
        // notices are on, 0 when they are off.
        val netParam = NetParam.Builder()
            .baseUrl(AppEnvironment.getInstance().host)
            .path("dGetActivityInfo")
            .threadType(ThreadType.WORKER)
            .addParam("city_id", LocationProvider.getInstance().cityId)
            .addParam("lat", LocationProvider.getInstance().lat)
            .addParam("lng", LocationProvider.getInstance().lng)
            .addParam("data_tag", dataTag)
            .addParam(
                "message_notice_status",
                if (MessageNoticeHelper.getInstance().isMessageNoticeOn) 1 else 0
            )
        // dispatch_id is sent only when PassportManager holds a non-null, non-empty value;
        // otherwise the parameter is left out rather than sent blank. The getter is read again for
        // each check and for the value.
        if (null != PassportManager.getInstance().dispatchId
            && !TextUtils.isEmpty(
                PassportManager.getInstance().dispatchId
            )
        ) {
            netParam.addParam("dispatch_id", PassportManager.getInstance().dispatchId)
        }
        return NetRequestManager.getInstance().execute(netParam.build(), callback)
    }

    /**
     * 首页入口信息
     *
     * @param callback 回调
     */
    fun getHomeCard(callback: NetRequestCallback<HomeCardInfo>): Any? {
        // Location-only request on a worker thread. The response is parsed as HomeCardInfo.
        return NetRequestManager.getInstance().execute(
            NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().host).path("dGetHomeCard")
                .threadType(ThreadType.WORKER).addParam("lat", LocationProvider.getInstance().lat)
                .addParam("lng", LocationProvider.getInstance().lng)
                .addParam("city_id", LocationProvider.getInstance().cityId).build(), callback
        )
    }

    /**
     * 请求 dInfo/index 接口
     *
     * @param callback 回调
     */
    fun getDInfo(callback: NetRequestCallback<HomeDInfoResponse>?): Any? {
        // No base URL or thread type is set here, unlike most requests in this object, so whatever
        // NetParam uses when they are unset decides both.
        val netParam = NetParam.Builder()
            .path("dInfo/index")
            .addParam("lat", LocationProvider.getInstance().lat)
            .addParam("lng", LocationProvider.getInstance().lng)
            .addParam("city_id", LocationProvider.getInstance().cityId)
            .build()
        return NetRequestManager.getInstance().execute(netParam, callback)
    }

    /**
     * Sends button states to jsonHost as a POST_JSON request on a worker thread. Gson serializes
     * the whole list into one JSON string under update_features; a null list becomes the text
     * null.
     */
    fun updateDriverFeature(
        updateFeature: List<HomeListenAssistant.ButtonStatusInfo>?,
        callback: NetRequestCallback<BaseNetResponse>
    ): Any? {
        // 读取首个按钮的状态，结果未被使用
        runCatching {
            // On an empty list, get(0) throws, and runCatching absorbs the exception so the
            // request still goes out.
            updateFeature?.get(0)?.status
        }
        val netParam = NetParam.Builder()
            .baseUrl(AppEnvironment.getInstance().jsonHost)
            .path("dUpdateDriverFeature/index")
            .requestType(NetRequestType.POST_JSON)
            .threadType(ThreadType.WORKER)
            .addParam("city_id", LocationProvider.getInstance().cityId)
            .addParam("update_features", Gson().toJson(updateFeature))
            .addParam("lat", LocationProvider.getInstance().lat)
            .addParam("lng", LocationProvider.getInstance().lng)
        return NetRequestManager.getInstance().execute(netParam.build(), callback)
    }

    /**
     * 首页-活动入口信息
     *
     * @param callback 回调
     */
    fun getRewardInfo(callback: NetRequestCallback<HomeRewardInfo>?): Any? {
        // send_time is milliseconds derived from whole seconds, as in requestBanner. resource_name
        // is d_swan_banner here, where the banner request uses d_swan_popup.
        return NetRequestManager.getInstance().execute(
            NetParam.Builder()
                .path("dGetIndexActs/index")
                .threadType(ThreadType.WORKER)
                .addParam(
                    "send_time",
                    (BusinessApiProvider.getInstance().timeService.currentTimeSeconds() * 1000L)
                ).addParam("resource_name", "d_swan_banner")
                .addParam("lat", LocationProvider.getInstance().lat)
                .addParam("lng", LocationProvider.getInstance().lng)
                .addParam("city_id", LocationProvider.getInstance().cityId)
                .build(), callback
        )
    }

    /**
     * 请求 dIndex/index 接口
     *
     * @param callback            回调
     * @param autoAddCommonParams 是否自动添加公参
     * @param params              外部各服务定制参数
     */
    fun getDIndex(
        callback: NetRequestCallback<HomeDIndexResponse>?,
        autoAddCommonParams: Boolean = true,
        params: Map<String, Any?>? = null
    ): Any? {
        // Caller params are added first, then city_id. autoAddCommonParams is forwarded as given,
        // so passing false turns off the common parameters for this request.
        return NetRequestManager.getInstance().execute(
            NetParam.Builder()
                .path("dIndex/index").addParams(params)
                .addParam("city_id", LocationProvider.getInstance().cityId)
                .autoAddCommonParams(autoAddCommonParams)
                .threadType(ThreadType.WORKER).build(), callback
        )
    }

    /**
     * 获得等贴接口信息
     *
     * @param dataTag 接口需要
     * @param callback 回调
     */
    fun getWaitSubsidy(dataTag: String?, callback: NetRequestCallback<HomeWaitSubsidy>?): Any? {
        // Uses the same dGetActivityInfo path as getActivityInfo, but without
        // message_notice_status or dispatch_id, and parses the result as HomeWaitSubsidy.
        val netParam = NetParam.Builder()
            .baseUrl(AppEnvironment.getInstance().host).path("dGetActivityInfo")
            .threadType(ThreadType.WORKER).addParam("city_id", LocationProvider.getInstance().cityId)
            .addParam("lat", LocationProvider.getInstance().lat)
            .addParam("lng", LocationProvider.getInstance().lng)
            .addParam("data_tag", dataTag)
        return NetRequestManager.getInstance().execute(netParam.build(), callback)
    }

    /**
     * 爆单热区信息
     *
     * @param callback 回调
     */
    fun getBoomRange(callback: NetRequestCallback<HomeBoomRangeResponse>?): Any? {
        // Sends only city_id on a worker thread. getRunningDispatch below has the same shape, with
        // another path and response type.
        return NetRequestManager.getInstance().execute(
            NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().host).path("dGetBoomRangeList")
                .addParam("city_id", LocationProvider.getInstance().cityId)
                .threadType(ThreadType.WORKER).build(), callback
        )
    }

    fun getRunningDispatch(callback: NetRequestCallback<HomeDispatchGetRunningResponse>?): Any? {
        return NetRequestManager.getInstance().execute(
            NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().host).path("dGetRunningDispatchs")
                .addParam("city_id", LocationProvider.getInstance().cityId)
                .threadType(ThreadType.WORKER).build(), callback
        )
    }
}
