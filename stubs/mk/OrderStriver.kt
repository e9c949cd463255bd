// Stand-in for the app's obfuscated grab helper (mk.OrderStriver): grabs one order of the order
// selector's list through OrderApi and reports the answer to its GrabOrderCallback while the page
// that asked is still alive. One grab at a time.
package mk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.constants.ErrorCode
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import order.request.SelectorRequest
import pk.SecurityReportInfo

class OrderStriver(private val callback: GrabOrderCallback) {

    interface GrabOrderCallback {
        /** A grab was asked while current is still being grabbed. */
        fun onGrabCurrent(current: BroadOrder, toGrab: BroadOrder)
        fun onGrabTimeout()
        fun onGrabOrder(order: BroadOrder)
        fun onGrabSucceed(broadOrder: BroadOrder, result: SelectableOrderGrabResult)
        fun onGrabResult(result: SelectableOrderGrabResult)
        fun onGrabFailed(result: SelectableOrderGrabResult)
        fun onGrabDisallow(result: SelectableOrderGrabResult)
        fun onGrabPermission(reqEnv: SelectorRequest, resultData: SelectableOrderGrabResult.Data)
        fun onGrabIntercept(reqEnv: SelectorRequest, interceptInfo: SetOnlineStatusResponse)
    }

    private var striving: BroadOrder? = null
    private var tag: Any? = null
    private var api: OrderApi? = null

    fun isStriving(): Boolean = striving != null

    fun cancel() {
        tag?.let { api?.cancelRequest(it) }
        tag = null
        striving = null
    }

    fun grab(owner: LifecycleOwner, order: BroadOrder, cheatModel: SecurityReportInfo?, api: OrderApi, reqEnv: SelectorRequest?) {
        striving?.let {
            callback.onGrabCurrent(it, order)
            return
        }
        striving = order
        this.api = api
        callback.onGrabOrder(order)
        fun alive() = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && striving === order
        tag = api.grab(order.mOid, order.mPushToken, cheatModel, object : NetRequestCallback<SelectableOrderGrabResult> {
            override fun onReceiveResponse(id: String?, result: SelectableOrderGrabResult?) {
                if (!alive()) return
                striving = null
                tag = null
                val data = result?.data
                when {
                    result == null -> callback.onGrabTimeout()
                    result.errno == ErrorCode.SUCCESS.code -> callback.onGrabSucceed(order, result)
                    result.errno == ErrorCode.DISALLOW.code && data?.data != null ->
                        callback.onGrabPermission(reqEnv ?: GRAB_ENV, data)
                    result.errno == ErrorCode.DISALLOW.code -> callback.onGrabDisallow(result)
                    data?.onlineStatus != null -> callback.onGrabIntercept(reqEnv ?: GRAB_ENV, data.onlineStatus!!)
                    data?.dialog != null -> callback.onGrabResult(result)
                    else -> callback.onGrabFailed(result)
                }
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                if (!alive()) return
                striving = null
                tag = null
                callback.onGrabTimeout()
            }
        })
    }

    private companion object {
        val GRAB_ENV = SelectorRequest(
            com.didi.sdk.business.core.orderselector.constants.RequestScene.REFRESH_MANUAL,
            com.didi.sdk.business.core.orderselector.constants.OperationType.ORDER_GRAB_FAIL
        )
    }
}
