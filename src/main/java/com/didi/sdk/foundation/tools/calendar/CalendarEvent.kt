package com.didi.sdk.foundation.tools.calendar

/** An event to put in the system calendar; times in epoch milliseconds. */
data class CalendarEvent(
    val title: String,
    val description: String,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    /** Minutes before the start at which the reminder fires. */
    val reminderMinutes: Int
)
