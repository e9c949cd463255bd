/*
 * Works out how many seats to offer from optional confirm info, never going above the default
 * count.
 */
package app.seat

import marker.ApiMarker
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

object SeatLimits {

    @JvmStatic
    @ApiMarker
    fun resolveSeatLimit(confirmInfo: ConfirmInfo?): Int {
        val maxSeats = confirmInfo?.seatInfo?.limit
        val defaultCount = defaultSeatCount(confirmInfo)

        // Example: limit 6 and default 3 give 3, while a null or zero limit gives the default.
        return when {
            maxSeats == null || maxSeats < 1 -> defaultCount
            else -> minOf(maxSeats, defaultCount)
        }
    }

    // Falls back to 4 seats when no valid default is provided
    @JvmStatic
    @ApiMarker
    fun defaultSeatCount(confirmInfo: ConfirmInfo?): Int =
        confirmInfo?.seatInfo?.defaultCount?.takeIf { it >= 1 } ?: 4
}
