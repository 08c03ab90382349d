/*
 * Writes a single event and one alert reminder to the device calendar through the CalendarContract
 * content provider.
 */
package com.tf.miraclebox.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * Adds events with a reminder to the device calendar (needs READ/WRITE_CALENDAR).
 */
object CalendarProviderManager {

    /** Adds the event to the first calendar: 0 on success, -1 on failure (no calendar, no permission). */
    fun addCalendarEvent(context: Context?, event: CalendarEvent): Int {
        // A null context returns -1 before anything is queried.
        val resolver = context?.contentResolver ?: return -1
        return try {
            // Uses the _ID of the first calendar row. An empty or null cursor returns -1 with
            // nothing written, and use closes the cursor in every case.
            val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
                ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return -1
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, event.title)
                put(CalendarContract.Events.DESCRIPTION, event.description)
                put(CalendarContract.Events.EVENT_LOCATION, event.location)
                put(CalendarContract.Events.DTSTART, event.start)
                put(CalendarContract.Events.DTEND, event.end)
                // Marks the event as having an alarm, to go with the reminder row added below.
                put(CalendarContract.Events.HAS_ALARM, 1)
                // The provider expects an event time zone on insert; the device default's id is
                // used.
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                if (event.rRule != null) put(CalendarContract.Events.RRULE, event.rRule)
            }
            // If insert returns null, the !! throws and the catch returns -1.
            val eventId = ContentUris.parseId(resolver.insert(CalendarContract.Events.CONTENT_URI, values)!!)
            // The reminder points at the new event id; for example, an advanceTime of 10 alerts
            // ten minutes before the start. An exception here still returns -1, even though the
            // event row is already written.
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, event.advanceTime)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            })
            0
        } catch (e: Exception) {
            -1
        }
    }
}
