// Stand-in for android-startup's StartupRunnable (com.rousetime.android_startup.run), which no package
// registry serves here: runs one task once its dependencies are done, and reports its result.
package com.rousetime.android_startup.run

import android.content.Context
import com.rousetime.android_startup.Startup
import com.rousetime.android_startup.dispatch.Dispatcher
import com.rousetime.android_startup.manager.StartupCacheManager
import com.rousetime.android_startup.model.StartupSortStore
import com.rousetime.android_startup.utils.StartupCostTimesUtils
import com.rousetime.android_startup.utils.StartupLogUtils

/**
 * Waits for the task's dependencies, calls create, keeps the result in StartupCacheManager and
 * passes it to dispatcher.notifyDependencies, which releases the dependent tasks.
 */
internal class StartupRunnable(
    private val context: Context,
    private val startup: Startup<*>,
    private val sortStore: StartupSortStore,
    private val dispatcher: Dispatcher
) : Runnable {

    override fun run() {
        startup.toWait()
        StartupLogUtils.d { "${startup.javaClass.simpleName} being create." }
        StartupCostTimesUtils.recordStart(startup)
        val result = startup.create(context)
        StartupCostTimesUtils.recordEnd(startup)
        StartupCacheManager.instance.saveInitializedComponent(startup.javaClass, result)
        StartupLogUtils.d { "${startup.javaClass.simpleName} was completed." }
        dispatcher.notifyDependencies(startup, result, sortStore)
    }
}
