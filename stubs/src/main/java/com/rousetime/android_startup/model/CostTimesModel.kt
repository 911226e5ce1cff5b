// Stand-in for android-startup's CostTimesModel (com.rousetime.android_startup.model), which no package
// registry serves here: when one task's create ran.
package com.rousetime.android_startup.model

/**
 * Times are System.nanoTime() values; endTime is 0 while the task runs.
 */
data class CostTimesModel(
    val name: String,
    val callOnMainThread: Boolean,
    val waitOnMainThread: Boolean,
    val startTime: Long,
    var endTime: Long = 0L
)
