// Stand-in for android-startup's StartupListener (com.rousetime.android_startup), which no package
// registry serves here: told, on the main thread, when every task of a StartupManager has finished.
package com.rousetime.android_startup

import com.rousetime.android_startup.model.CostTimesModel

interface StartupListener {

    /**
     * totalMainThreadCostTime is how long the main thread spent in start and await, in
     * milliseconds; costTimesModels holds each task's run.
     */
    fun onCompleted(totalMainThreadCostTime: Long, costTimesModels: List<CostTimesModel>)
}
