package com.lorvivik.mwzs.utils

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * Events in the phone's calendar (needs the calendar permissions): the game-release reminders.
 */
object CalendarUtils {

    private const val EVENT_LENGTH_MS = 60 * 60 * 1000L

    /** The server gives times in seconds; the calendar wants milliseconds (both are taken). */
    private fun toMillis(time: Long): Long = if (time < 100_000_000_000L) time * 1000 else time

    /** The id of the first calendar of the phone; null when there is none. */
    private fun calendarId(context: Context): Long? {
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getLong(0)
        }
        return null
    }

    /** Whether the calendar holds an event titled [title] that starts at [startTime]. */
    @JvmStatic
    fun hasEvent(context: Context, title: String, startTime: Long): Boolean {
        context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
            "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} = ?",
            arrayOf(title, toMillis(startTime).toString()), null
        )?.use { cursor ->
            return cursor.count > 0
        }
        return false
    }

    /**
     * Adds an hour-long event titled [title] at [startTime] to the first calendar, with an
     * alert [remindMinutes] minutes before it. false when there is no calendar or it fails.
     */
    @JvmStatic
    fun addEventWithReminder(context: Context, title: String, desc: String, startTime: Long, remindMinutes: Int): Boolean {
        val calendarId = calendarId(context) ?: return false
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, desc)
            put(CalendarContract.Events.DTSTART, toMillis(startTime))
            put(CalendarContract.Events.DTEND, toMillis(startTime) + EVENT_LENGTH_MS)
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        val reminder = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLongOrNull() ?: return false)
            put(CalendarContract.Reminders.MINUTES, remindMinutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        return context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
    }
}
