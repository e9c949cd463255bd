// Stand-in for the app's obfuscated order-list api (mk.OrderApi): the order selector's list and
// grab requests, posted through NetRequestManager to the app's server (local stand-in:
// server.OrderSelectorHandlers). Each fetch returns the request's tag for cancelRequest.
package mk

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.constants.RequestScene
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import pk.SecurityReportInfo

class OrderApi(private val tabType: OrderTabType) {

    val tag: String = "OrderApi-" + tabType.name

    private var page = 0

    fun cancelRequest(tag: Any) = NetRequestManager.getInstance().cancel(tag)

    fun fetchFirstIn(scene: RequestScene, securityReportInfo: SecurityReportInfo?, netRequestCallback: NetRequestCallback<*>): Any? =
        list(scene, 0, securityReportInfo, netRequestCallback, more = false)

    fun fetchAutoRefresh(scene: RequestScene, sortType: Int, netRequestCallback: NetRequestCallback<*>): Any? =
        list(scene, sortType, null, netRequestCallback, more = false)

    fun fetchPullToRefresh(scene: RequestScene, sortType: Int, securityReportInfo: SecurityReportInfo?, netRequestCallback: NetRequestCallback<*>): Any? =
        list(scene, sortType, securityReportInfo, netRequestCallback, more = false)

    fun fetchLoadMore(scene: RequestScene, sortType: Int, securityReportInfo: SecurityReportInfo?, netRequestCallback: NetRequestCallback<*>): Any? =
        list(scene, sortType, securityReportInfo, netRequestCallback, more = true)

    fun fetchGrabFailed(scene: RequestScene, sortType: Int, netRequestCallback: NetRequestCallback<*>): Any? =
        list(scene, sortType, null, netRequestCallback, more = false)

    fun fetchSortTypeChanged(scene: RequestScene, sortType: Int, securityReportInfo: SecurityReportInfo?, netRequestCallback: NetRequestCallback<*>): Any? =
        list(scene, sortType, securityReportInfo, netRequestCallback, more = false)

    /** Grabs one order of the list. */
    fun grab(oid: String?, pushToken: String?, securityReportInfo: SecurityReportInfo?, callback: NetRequestCallback<*>): Any? =
        send("dStriveSelectableOrder", mapOf("oid" to oid, "push_token" to pushToken), securityReportInfo, callback)

    private fun list(scene: RequestScene, sortType: Int, info: SecurityReportInfo?, callback: NetRequestCallback<*>, more: Boolean): Any? {
        page = if (more) page + 1 else 0
        return send("dGetSelectableOrderList", mapOf("tab" to tabType.name, "scene" to scene.value,
            "sort_type" to sortType, "page" to page), info, callback)
    }

    @Suppress("UNCHECKED_CAST")
    private fun send(api: String, params: Map<String, Any?>, info: SecurityReportInfo?, callback: NetRequestCallback<*>): Any? {
        val param = NetParam.Builder()
            .setHost(AppEnvironment.getInstance().baseUrl)
            .setOperation(api)
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParams(params)
            .addParams(info?.toParams())
            .build()
        return NetRequestManager.getInstance().sendRequest(param, callback as NetRequestCallback<Any>)
    }
}
