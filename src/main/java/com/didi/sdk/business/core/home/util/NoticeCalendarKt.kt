/*
 * Turns a calendar notice, whose times are in seconds, into a CalendarEvent in milliseconds with a
 * reminder lead in minutes, or null when content is blank or any time field is missing.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.foundation.tools.calendar.CalendarEvent
import com.didi.sdk.tools.utils.TextUtil

/**
 * 转换日历通知为日历Event
 */
fun CalendarNoticeInfo?.toCalendarEvent(): CalendarEvent? {
    val start = this?.startTime
    val duration = this?.duration
    val remind = this?.remindTime
    val content = this?.content
    if (TextUtil.isBlank(content) || start == null || duration == null || remind == null) return null
    val startMillis = start * 1000L
    val endMillis = (start + duration) * 1000L
    // The lead is start minus remind time; e.g. start 3600 and remind 3300 give 5 minutes.
    val reminderMinutes = ((start - remind) / 60).toInt()
    return CalendarEvent(
        title = this?.title ?: "",
        description = content ?: "",
        startTimeMillis = startMillis,
        endTimeMillis = endMillis,
        reminderMinutes = reminderMinutes
    )
}
