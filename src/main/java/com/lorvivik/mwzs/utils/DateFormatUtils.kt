package com.lorvivik.mwzs.utils

/**
 * Dates of the new-game lists.
 */
object DateFormatUtils {

    /** A timestamp in seconds formatted with [pattern] (letters outside a-z/A-Z stay as written). */
    @JvmStatic
    fun formatTimeStamp(timestamp: Long, pattern: String): String = DateUtils.formatTimestamp(timestamp, pattern)
}
