/*
 * Builds and sends five POST requests for a travel flow, one request per method, each through the
 * NetRequestManager singleton. Every method reads the host from AppEnvironment at call time, names
 * a server operation, adds its arguments as request parameters and passes the built NetParam and
 * the caller's callback to sendRequest, returning its result untouched. Three methods also attach
 * the current latitude and longitude from LocationProvider, and two of those add the city id. The
 * class holds no state, so calls need no set order.
 */
package app.sfc.travel

import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

class SfcTravelApi {

    /**
     * confirmTravelFlag is sent as given under confirm_travel; nothing here checks its range.
     */
    fun beginTravel(travelId: String?, confirmTravelFlag: Int,
                        callback: NetRequestCallback<SFCBeginTravelResponse>?): Any? {
        // mic_status is derived at call time: 1 while AudioRecordService reports recording, 0
        // otherwise. The three location values come from separate getInstance reads, so each
        // reflects whatever LocationProvider holds at that moment.
        val param = NetParam.Builder()
                .setHost(AppEnvironment.getInstance().baseUrl)
                .setOperation("dBeginTravel")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("mic_status", if (AudioRecordService.getInstance().isRecording) 1 else 0)
                .addParam("confirm_travel", confirmTravelFlag)
                .addParam("lat", LocationProvider.getInstance().latitude)
                .addParam("lng", LocationProvider.getInstance().longitude)
                .addParam("city_id", LocationProvider.getInstance().cityId)
                .build()
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

    /**
     * Sends only latitude and longitude, without the city id that beginTravel and getInviteDetail
     * add.
     */
    fun queryRoute(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? {
        val param = NetParam.Builder()
                .setHost(AppEnvironment.getInstance().baseUrl)
                .setOperation("dQueryRoute")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("lat", LocationProvider.getInstance().latitude)
                .addParam("lng", LocationProvider.getInstance().longitude)
                .build()
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

    /**
     * No location is attached here; the request carries only travel_id and oid.
     */
    fun getTravelDetail(travelId: String?, oid: String?,
                        callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        val param = NetParam.Builder()
                .setHost(AppEnvironment.getInstance().baseUrl)
                .setOperation("dGetTravelDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .build()
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

    /**
     * chType is passed through unchanged as ch_type to the dChangeRoutePlanning operation.
     */
    fun changeRoute(travelId: String?, oid: String?, chType: String?,
                        callback: NetRequestCallback<SFCChangeRouteResponse>?): Any? {
        val param = NetParam.Builder()
                .setHost(AppEnvironment.getInstance().baseUrl)
                .setOperation("dChangeRoutePlanning")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("ch_type", chType)
                .build()
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

    /**
     * Returns the same SFCTravelDetailResponse type as getTravelDetail but calls a different
     * operation.
     */
    fun getInviteDetail(travelId: String?, oid: String?,
                        orderToken: String?, callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        // Uses inviteBaseUrl rather than baseUrl, so this request can go to a separate host, and
        // orderToken is sent under the key recall_ticket.
        val param = NetParam.Builder()
                .setHost(AppEnvironment.getInstance().inviteBaseUrl)
                .setOperation("dInviteDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("recall_ticket", orderToken)
                .addParam("lat", LocationProvider.getInstance().latitude)
                .addParam("lng", LocationProvider.getInstance().longitude)
                .addParam("city_id", LocationProvider.getInstance().cityId)
                .build()
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

}
