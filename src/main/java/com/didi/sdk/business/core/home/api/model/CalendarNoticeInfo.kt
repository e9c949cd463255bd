package com.didi.sdk.business.core.home.api.model

import com.google.gson.annotations.SerializedName

/**
 * A notice the driver may put in the calendar (an order-boom period): times in seconds.
 */
class CalendarNoticeInfo {
    @SerializedName("order_id")
    var orderId: String? = null

    @SerializedName("trip_id")
    var tripId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("start_time")
    var startTime: Long? = null

    @SerializedName("duration")
    var duration: Long? = null

    @SerializedName("remind_time")
    var remindTime: Long? = null
}
