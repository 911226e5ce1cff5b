/*
 * Holds a calendar entry's title, description and start time as one immutable value.
 */
package com.lorvivik.mwzs.utils

data class CalendarSaver(
        val title: String,
        val desc: String,
        val startTime: Long
)
