/*
 * Formats times for display: fixed patterns, clock-style durations and relative phrases such as 刚刚
 * or 3天前, all as static helpers on a companion that cannot be instantiated. Most entry points take
 * a timestamp in seconds and multiply it by 1000, while getTime takes milliseconds. Pattern
 * formatting reuses one SimpleDateFormat per thread and resets its pattern on each call. The
 * aliases at the end all lead to formatTimestamp or formatRelativeTime.
 */
package com.lorvivik.mwzs.utils

import android.annotation.SuppressLint
import com.lorvivik.mwzs.common.isSameYear
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils private constructor() {

    init {
        // Throwing here makes even a reflective call to the private constructor fail, so the class
        // serves only as a namespace for its companion.
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object FORMATTER {

        /** The same helpers, for the callers that reach them under this name. */
        @JvmStatic
        val DateFormatter: FORMATTER
            get() = this

        const val FORMAT_DATE = "yyyy-MM-dd"

        const val FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss"

        const val FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm"

        const val FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm"

        const val FORMAT_CHINESE_MONTH_DAY = "MM月dd日"

        const val FORMAT_MONTH_DAY = "MM-dd"


        /**
         * SimpleDateFormat is not thread-safe, so each thread keeps its own instance instead of
         * sharing one.
         */
        private val formatCache = ThreadLocal<SimpleDateFormat>()

        /**
         * 获取缓存
         */
        private fun obtainFormat(pattern: String): SimpleDateFormat {
            var f: SimpleDateFormat? = formatCache.get()
            if (f == null) {
                f = SimpleDateFormat(pattern, Locale.getDefault())
                formatCache.set(f)
            } else {
                // Reuse rewrites the pattern in place, so a formatter returned earlier on this
                // thread changes too and must be used before the next call. The locale is the
                // default at the time the thread first creates it.
                f.applyPattern(pattern)
            }
            return f
        }

        /**
         * 格式化时长s
         */
        fun formatDuration(duration: Long): String {
            // Duration is in seconds. For 3725 this gives hour 1, minute 62 - 60 = 2 and second
            // 3725 - 3600 - 120 = 5, returned as 1：2：5 with full-width colons and no zero padding.
            val hour = duration / 3600
            val minute = duration / 60 - 0 * 3600 - hour * 60
            val second = duration - 0 * 86400 - hour * 3600 - 0 * 60 - minute * 60
            return "$hour：$minute：$second"
        }

        /**
         * 格式化指定日期
         */
        @JvmStatic
        fun formatTimestamp(timestamp: Long, pattern: String): String {
            val f = obtainFormat(pattern)
            val date = Date(timestamp * 1000)
            return f.format(date)
        }

        /**
         * 是否是今天
         */
        @SuppressLint("SimpleDateFormat")
        fun isToday(timestamp: Long): Boolean {
            // Compares year-month-day strings in the default time zone, so any two moments on the
            // same calendar day match.
            val today = Date()
            val formatterYMD = SimpleDateFormat("yyyMMdd")
            val todayStr = formatterYMD.format(today)
            val endDay = formatterYMD.format(Date(timestamp * 1000))
            return todayStr == endDay

        }

        /**
         * 从现在到某天
         */
        fun formatRelativeTime(timestamp: Long): String {
            // 当前时间
            val curTime = System.currentTimeMillis() / 1000
            val time = curTime - timestamp
            LogUtils.info("convertTimeToFormat", "curTime:$curTime")
            LogUtils.info("convertTimeToFormat", "timeStamp:$timestamp")
            LogUtils.info("convertTimeToFormat", "time:$time")

            // Cases are tried in order on the age in seconds: 7200 gives 2小时前, 100000 gives 昨天 and
            // 200000 gives 2天前. A negative age, from a future timestamp, falls into 刚刚. Four days
            // or more becomes MM-dd, or yyyy-MM-dd when isSameYear is false.
            return if (time < 60) {
                "刚刚"

            } else if (time < 3600) {
                "${time / 60}分钟前"

            } else if (time < 86400) {
                "${time / 3600}小时前"

            } else if (time < 86400 * 2) {
                "昨天"

            } else if (time < 4 * 86400) {
                "${time / 86400}天前"

            } else if (!timestamp.isSameYear()) {
                formatTimestamp(timestamp, FORMAT_DATE)
            } else {
                formatTimestamp(timestamp, FORMAT_MONTH_DAY)
            }
        }

        /** Milliseconds to "yyyy-MM-dd HH:mm:ss". */
        @JvmStatic
        fun getTime(timeMillis: Long): String = obtainFormat(FORMAT_DATE_TIME).format(Date(timeMillis))

        /** A timestamp in seconds, formatted with [pattern] (same as formatTimestamp). */
        @JvmStatic
        fun formatTime(timestamp: Long, pattern: String): String = formatTimestamp(timestamp, pattern)

        /**
         * Like the pattern version of formatTime above, this is another name for formatTimestamp
         * and takes seconds.
         */
        @JvmStatic
        fun formatDate(timestamp: Long, pattern: String): String = formatTimestamp(timestamp, pattern)

        @JvmStatic
        fun format(timestamp: Long, pattern: String): String = formatTimestamp(timestamp, pattern)

        /** A timestamp in seconds as the time since then ("刚刚", "5分钟前", ...). */
        @JvmStatic
        fun formatTime(timestamp: Long): String = formatRelativeTime(timestamp)

        @JvmStatic
        fun getTimestampString(timestamp: Long): String = formatRelativeTime(timestamp)
    }
}
