package com.didi.sdk.business.core.orderselector.model

import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of the instant order list: the orders (errno 0), why listing is disabled (DISALLOW) or
 * the driver's online status (any other errno).
 */
class InstantOrderListResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        @SerializedName("order_detail")
        var orderDetail: OrderInfo = OrderInfo()
        @SerializedName("disable_info")
        var disableInfo: OrderSelectorDisableInfo? = null
        @SerializedName("online_status")
        var onlineStatus: SetOnlineStatusResponse? = null
    }

    class OrderInfo {
        @SerializedName("orders")
        var orders: MutableList<BroadOrder>? = null
        @SerializedName("sort_types")
        var orderSortTypes: List<OrderSelectorSortType>? = null
        @SerializedName("extra_info")
        var extraInfo: ExtraInfo? = null
        @SerializedName("has_more")
        var hasMore: Boolean = false

        /** The orders as the list page shows them. */
        val orderList: MutableList<BroadOrder>? get() = orders
    }

    class ExtraInfo {
        @SerializedName("sort_value")
        var sortValue: Int = 0
        /** Seconds until the list refreshes itself; 0 or less: no auto refresh. */
        var timeout: Long = 0
        var desc: String = ""
        @SerializedName("close_time")
        var closeTime: Long = 0
        @SerializedName("close_desc")
        var closeDesc: String = ""
        @SerializedName("close_alert_timestamp")
        var closeAlertTimeStamp: Long = 0
    }
}
