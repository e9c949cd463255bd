package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.foundation.tools.calendar.CalendarEvent
import com.didi.sdk.foundation.tools.calendar.CalendarWriter

/** Puts home notices (order-boom periods) in the device calendar. */
object CalendarUtil {
    @JvmStatic
    fun addEvent(event: CalendarEvent): Boolean =
        CalendarWriter.write(ContextProvider.getInstance().context, event).isSuccess
}
