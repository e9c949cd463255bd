package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

typealias OrderSelectorRequest = order.request.SelectorRequest

/** A countdown shown on the page: 0 none, 1 closed, 2 counting. */
class AutoRefreshState(var closeRefreshState: Int = 0, var durationInSecond: Long = 0L, var desc: String = "")

class GrabLoadingState(var isLoading: Boolean, var orderDispatchType: Int?)

/** Which page the list shows, with the data it shows. */
class OrderSelectorPageType(val type: Type, val data: Any? = null) {
    enum class Type { DEFAULT, ORDER_LIST, EMPTY_ORDER_LIST, NET_ERROR, OVER_SPEEDING, SPEED_ACQUIRE_FAILED, DISALLOW }
}

/** Why the driver may not pick orders now. */
class OrderSelectorDisableInfo {
    var title: String? = null
    var content: String? = null
}

/** The driver drives too fast to pick orders. */
class OrderSelectorSpeedInterceptInfo {
    var title: String? = null
    var content: String? = null
}

/** Answer of a grab. */
class SelectableOrderGrabResult : BaseNetResponse() {
    @SerializedName("oid")
    var orderID: String? = null
    var data: Data? = null

    class Data {
        /** Why grabbing is not allowed, shown as the page. */
        var data: OrderSelectorDisableInfo? = null
        var dialog: DialogInfo? = null
        @SerializedName("online_status")
        var onlineStatus: SetOnlineStatusResponse? = null
    }
}

/**
 * The sort types the list offers and the one in use. Setting sortType flags sortTypeChanged, so
 * the page updates its label once.
 */
class OrderSelectorSortInfo(var sortTypes: List<OrderSelectorSortType> = emptyList()) {
    var sortType: OrderSelectorSortType? = null
        set(value) {
            sortTypeChanged = sortTypeChanged || value != field
            field = value
        }
    var isFirstLoad = false
    var showSortWidget = false
    var sortTypeChanged = false
    /** The answer named one of its sort types as the one in use. */
    var isSelected = false
    /** The answer brought other sort types than shown. */
    var isCheck = false

    /** The info after an answer with these sort types and this sort value. */
    fun copy(types: List<OrderSelectorSortType>, sortValue: Int): OrderSelectorSortInfo {
        val resolved = types.mapIndexed { i, t -> t.resolve(i) }
        return OrderSelectorSortInfo(resolved).also {
            it.sortType = resolved.firstOrNull { t -> t.value == sortValue } ?: sortType
            it.isSelected = resolved.any { t -> t.value == sortValue }
            it.isCheck = resolved != sortTypes
        }
    }
}
