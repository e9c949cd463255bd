package com.didi.sdk.foundation.tools.calendar

/** Outcome of a calendar write: the new event's id, or -1 with the reason when it failed. */
data class CalendarWriteResult(val isSuccess: Boolean, val eventId: Long = -1, val error: String? = null)
