package com.tf.miraclebox.calendar

/**
 * A calendar entry to add: times in ms, advanceTime = minutes of the reminder before the start,
 * rRule = an iCalendar repeat rule or null.
 */
class CalendarEvent(
    val title: String,
    val description: String,
    val location: String,
    val start: Long,
    val end: Long,
    val advanceTime: Int,
    val rRule: String?
)
