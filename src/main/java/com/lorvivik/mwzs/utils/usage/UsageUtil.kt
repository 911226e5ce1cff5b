/*
 * Reads app usage statistics from UsageStatsManager: one check for any usage in the last minute
 * and one lookup of a package's foreground time.
 */
package com.lorvivik.mwzs.utils.usage

import android.app.usage.UsageStatsManager
import android.content.Context

object UsageUtil {

    private val QUERY_WINDOW_MS = 118719488L

    fun hasRecentUsage(context: Context): Boolean {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
        val current = System.currentTimeMillis()
        val map = usageStatsManager?.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                (current - (1000 * 60L)),
                current
        )
        // Elvis binds tighter than >, so a missing service or list gives -1 and returns false, as
        // does an empty list.
        return map?.size ?: -1 > 0
    }

    /**
     * 获取应用当前使用时长
     */
    fun getForegroundTime(context: Context, packageName: String): Long? {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val map = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_YEARLY,
                System.currentTimeMillis() - QUERY_WINDOW_MS,
                System.currentTimeMillis()
        )
        // Only the first stats bucket for the package counts; null when the package has none.
        return map.find { it.packageName == packageName }?.totalTimeInForeground
    }
}
