package com.didi.sdk.foundation.tools.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.TimeZone

/** Writes events with a reminder into the device's first calendar. */
object CalendarWriter {

    @JvmStatic
    fun write(context: Context, event: CalendarEvent): CalendarWriteResult {
        return try {
            val resolver = context.contentResolver
            val calendarId = resolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID), null, null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else null }
                ?: return CalendarWriteResult(false, error = "no calendar")
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, event.title)
                put(CalendarContract.Events.DESCRIPTION, event.description)
                put(CalendarContract.Events.DTSTART, event.startTimeMillis)
                put(CalendarContract.Events.DTEND, event.endTimeMillis)
                put(CalendarContract.Events.HAS_ALARM, 1)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values)
                ?: return CalendarWriteResult(false, error = "insert failed")
            val eventId = ContentUris.parseId(uri)
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, event.reminderMinutes)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            })
            CalendarWriteResult(true, eventId)
        } catch (e: Exception) {
            CalendarWriteResult(false, error = e.toString())
        }
    }
}
