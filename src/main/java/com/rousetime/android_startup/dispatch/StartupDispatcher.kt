/*
 * Runs startup tasks and passes each result along the dependency graph held in StartupSortStore.
 * start either reuses a cached result, notifying at once, or builds a StartupRunnable that runs
 * inline on the main thread or on the task's own executor. notifyDependencies releases the
 * main-thread latch for awaited tasks, hands the result to each child and counts completions.
 * prepare must run before any notification, because it creates the counter that detects when all
 * totalCount tasks are done.
 */
package com.rousetime.android_startup.dispatch

import android.content.Context
import com.rousetime.android_startup.Startup
import com.rousetime.android_startup.utils.StartupCostTimesUtils
import com.rousetime.android_startup.key.getUniqueKey
import com.rousetime.android_startup.model.StartupSortStore
import com.rousetime.android_startup.StartupListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

internal class StartupDispatcher(
    private val context: Context,
    private val needAwaitCount: AtomicInteger,
    private val latch: CountDownLatch?,
    private val totalCount: Int,
    private val callback: StartupListener?
) : Dispatcher {

    /**
     * Stays null until prepare runs. Until then the completion check in notifyDependencies sees 0
     * and cannot reach a positive totalCount.
     */
    private var completedCount: AtomicInteger? = null

    override fun prepare() {
        completedCount = AtomicInteger()
        StartupCostTimesUtils.clear()
    }

    override fun start(startup: Startup<*>, sortStore: StartupSortStore) {
        com.rousetime.android_startup.utils.StartupLogUtils.d {
            "${startup.javaClass.simpleName} being dispatching, onMainThread ${startup.callCreateOnMainThread()}."
        }
        // A cached result skips running the task and goes straight to the dependents.
        if (com.rousetime.android_startup.manager.StartupCacheManager.instance.hadInitialized(startup.javaClass)) {
            val result = com.rousetime.android_startup.manager.StartupCacheManager.instance.obtainInitializedResult<Any>(startup.javaClass)
            com.rousetime.android_startup.utils.StartupLogUtils.d {
                "${startup.javaClass.simpleName} was completed, result from cache."
            }
            notifyDependencies(startup, result, sortStore)
        } else {
            val runnable = com.rousetime.android_startup.run.StartupRunnable(this.context, startup, sortStore, this)
            if (!startup.callCreateOnMainThread()) {
                startup.createExecutor().execute(runnable)
            } else {
                runnable.run()
            }
        }
    }

    override fun notifyDependencies(
        dependencyParent: Startup<*>,
        result: Any?,
        sortStore: StartupSortStore
    ) {
        // Only tasks the main thread awaits but which run elsewhere count down. Main-thread tasks
        // finish before the caller waits anyway.
        if (dependencyParent.waitOnMainThread() && !dependencyParent.callCreateOnMainThread()) {
            needAwaitCount.decrementAndGet()
            latch?.countDown()
        }
        // A parent with no entry has no children, so the loop is skipped. A child key missing from
        // startupMap is ignored.
        val children = sortStore.startupChildrenMap[dependencyParent.javaClass.getUniqueKey()]
        children?.forEach { key ->
            val child = sortStore.startupMap[key]
            child?.apply {
                onDependenciesCompleted(dependencyParent, result)
                // Notify the child now unless the parent dispatches it manually.
                if (!dependencyParent.manualDispatch()) this.toNotify()
                else dependencyParent.registerDispatcher(this)
            }
        }
        // Each call counts once. With totalCount 3, the third call reaches 3, prints timings and
        // posts onCompleted.
        if ((completedCount?.incrementAndGet() ?: 0) == totalCount) {
            StartupCostTimesUtils.printAll()
            callback?.let {
                // Posting to the main executor makes onCompleted run on the main thread whatever
                // thread finished last.
                com.rousetime.android_startup.executor.ExecutorManager.instance.mainExecutor.execute {
                    callback.onCompleted(
                        StartupCostTimesUtils.mainThreadTimes,
                        StartupCostTimesUtils.costTimesMap.values.toList()
                    )
                }
            }
        }
    }
}
