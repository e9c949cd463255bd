package com.didi.sdk.foundation.tools.calendar

/** Reads a calendar event from a web page's remind data. */
object LinkUpdater {

    /**
     * Keys as the calendar notices carry them: title, content, start_time, duration and
     * remind_time (times in seconds). Null when content or a time is missing.
     */
    @JvmStatic
    fun fromMap(map: Map<*, *>?): CalendarEvent? {
        if (map == null) return null
        val content = map["content"]?.toString()
        val start = (map["start_time"] as? Number)?.toLong() ?: map["start_time"]?.toString()?.toLongOrNull()
        val duration = (map["duration"] as? Number)?.toLong() ?: map["duration"]?.toString()?.toLongOrNull()
        val remind = (map["remind_time"] as? Number)?.toLong() ?: map["remind_time"]?.toString()?.toLongOrNull()
        if (content.isNullOrBlank() || start == null || duration == null || remind == null) return null
        return CalendarEvent(
            title = map["title"]?.toString() ?: "",
            description = content,
            startTimeMillis = start * 1000L,
            endTimeMillis = (start + duration) * 1000L,
            reminderMinutes = ((start - remind) / 60).toInt()
        )
    }
}
