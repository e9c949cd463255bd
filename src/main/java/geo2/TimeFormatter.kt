/*
 * Formats a count of seconds as a localized minutes-and-seconds string taken from a string
 * resource.
 */
package geo2

import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object TimeFormatter {
    /**
     * 格式：mm分ss秒
     */
    @JvmStatic
    fun formatMinuteSecond(timeUnitSecond: Long): String {
        // A negative input is clamped to zero, so it formats as zero minutes and zero seconds.
        val time = if (timeUnitSecond >= 0) timeUnitSecond else 0L
        val minute = TimeUnit.SECONDS.toMinutes(time)
        // These are the seconds left after the whole minutes: 125 gives minute 2 and second 125 -
        // 120 = 5, and minutes are not capped at 59.
        val second = time - TimeUnit.MINUTES.toSeconds(minute)
        return String.format(
            ContextProvider.get().appContext.getString(R.string.common_txt_minute_second),
            minute,
            second
        )
    }

}
