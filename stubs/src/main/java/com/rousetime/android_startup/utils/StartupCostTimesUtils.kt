// Stand-in for android-startup's StartupCostTimesUtils (com.rousetime.android_startup.utils), which no
// package registry serves here: records how long each task's create took.
package com.rousetime.android_startup.utils

import com.rousetime.android_startup.Startup
import com.rousetime.android_startup.model.CostTimesModel
import java.util.Collections

object StartupCostTimesUtils {

    /**
     * Each task's run by class name, in the order the runs started.
     */
    val costTimesMap: MutableMap<String, CostTimesModel> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * Milliseconds the main thread spent in StartupManager.start and await.
     */
    @Volatile
    var mainThreadTimes = 0L

    fun clear() {
        costTimesMap.clear()
        mainThreadTimes = 0L
    }

    fun recordStart(startup: Startup<*>) {
        val name = startup.javaClass.name
        costTimesMap[name] = CostTimesModel(
            name,
            startup.callCreateOnMainThread(),
            startup.waitOnMainThread(),
            System.nanoTime()
        )
    }

    fun recordEnd(startup: Startup<*>) {
        costTimesMap[startup.javaClass.name]?.endTime = System.nanoTime()
    }

    fun printAll() {
        StartupLogUtils.d {
            buildString {
                append("startup cost times, main thread ").append(mainThreadTimes).append(" ms")
                synchronized(costTimesMap) {
                    costTimesMap.values.forEach {
                        append("\n  ").append(it.name)
                            .append(" | main thread: ").append(it.callOnMainThread)
                            .append(" | wait on main thread: ").append(it.waitOnMainThread)
                            .append(" | ").append((it.endTime - it.startTime) / 1_000_000).append(" ms")
                    }
                }
            }
        }
    }
}
