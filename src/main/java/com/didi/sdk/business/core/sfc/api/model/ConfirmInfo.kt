package com.didi.sdk.business.core.sfc.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the driver confirms before an SFC (carpool) travel: the car to use and the seats offered.
 */
class ConfirmInfo : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("car_items")
    var carItems: List<CarItem>? = null

    @SerializedName("seat_info")
    var seatInfo: SeatInfo? = null

    class CarItem : Serializable {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("title")
        var title: String? = null
    }

    class SeatInfo : Serializable {
        @SerializedName("title")
        var title: String? = null

        /** Seats shown in the picker. */
        @SerializedName("count")
        var count: Int? = null

        /** Most seats the driver may offer. */
        @SerializedName("limit")
        var limit: Int? = null

        @SerializedName("default_count")
        var defaultCount: Int? = null
    }
}
