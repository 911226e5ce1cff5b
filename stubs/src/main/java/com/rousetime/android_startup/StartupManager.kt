// Stand-in for android-startup's StartupManager (com.rousetime.android_startup), which no package
// registry serves here: runs a set of start-up tasks, each after the tasks it depends on, on the main
// thread or on its executor as the task asks; await blocks until the tasks the main thread waits for
// are done.
package com.rousetime.android_startup

import android.content.Context
import android.os.Looper
import com.rousetime.android_startup.dispatch.StartupDispatcher
import com.rousetime.android_startup.key.getUniqueKey
import com.rousetime.android_startup.model.StartupSortStore
import com.rousetime.android_startup.utils.StartupCostTimesUtils
import com.rousetime.android_startup.utils.StartupLogUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

class StartupManager private constructor(
    private val context: Context,
    private val startupList: List<Startup<*>>,
    private val needAwaitCount: AtomicInteger
) {

    private var awaitCountDownLatch: CountDownLatch? = null
    private var startTime = 0L

    /**
     * Dispatches every task in dependency order. Tasks that create on the main thread run here,
     * before start returns; the others go to their executors. Call on the main thread, once.
     */
    fun start() = apply {
        check(Looper.myLooper() == Looper.getMainLooper()) { "start must be called on the main thread." }
        check(awaitCountDownLatch == null) { "start was already called." }
        awaitCountDownLatch = CountDownLatch(needAwaitCount.get())
        if (startupList.isEmpty()) {
            StartupLogUtils.d { "no startup to run." }
            return@apply
        }
        startTime = System.nanoTime()
        val sortStore = sort(startupList)
        val dispatcher = StartupDispatcher(context, needAwaitCount, awaitCountDownLatch, sortStore.result.size, null)
        dispatcher.prepare()
        sortStore.result.forEach { dispatcher.start(it, sortStore) }
        StartupCostTimesUtils.mainThreadTimes = (System.nanoTime() - startTime) / 1_000_000
    }

    /**
     * Blocks until every task that waits on the main thread, but creates elsewhere, has finished.
     */
    fun await() {
        val latch = checkNotNull(awaitCountDownLatch) { "start must be called before await." }
        if (needAwaitCount.get() > 0) {
            latch.await()
        }
        if (startTime != 0L) {
            StartupCostTimesUtils.mainThreadTimes = (System.nanoTime() - startTime) / 1_000_000
        }
    }

    /**
     * Orders the tasks so that each comes after its dependencies (Kahn's algorithm; among tasks
     * that are free to run, the order they were added is kept).
     */
    private fun sort(startups: List<Startup<*>>): StartupSortStore {
        val startupMap = LinkedHashMap<String, Startup<*>>()
        val inDegree = LinkedHashMap<String, Int>()
        val childrenMap = HashMap<String, MutableList<String>>()
        startups.forEach { startup ->
            val key = startup.javaClass.getUniqueKey()
            require(!startupMap.containsKey(key)) { "${startup.javaClass.name} was added more than once." }
            startupMap[key] = startup
            val dependencies = startup.dependencies().orEmpty()
            inDegree[key] = dependencies.size
            dependencies.forEach { dependency ->
                childrenMap.getOrPut(dependency.getUniqueKey()) { mutableListOf() }.add(key)
            }
        }
        childrenMap.keys.forEach { key ->
            require(startupMap.containsKey(key)) { "dependency $key was not added to the StartupManager." }
        }

        val ready = ArrayDeque(inDegree.filterValues { it == 0 }.keys)
        val result = ArrayList<Startup<*>>(startups.size)
        while (ready.isNotEmpty()) {
            val key = ready.removeFirst()
            result.add(startupMap.getValue(key))
            childrenMap[key]?.forEach { child ->
                val left = inDegree.getValue(child) - 1
                inDegree[child] = left
                if (left == 0) ready.addLast(child)
            }
        }
        check(result.size == startups.size) { "the startup dependencies form a cycle." }
        return StartupSortStore(result, startupMap, childrenMap)
    }

    class Builder {
        private val startupList = mutableListOf<Startup<*>>()

        fun addStartup(startup: Startup<*>) = apply {
            startupList.add(startup)
        }

        fun build(context: Context): StartupManager {
            // The main thread waits only for tasks that create elsewhere; a main-thread task has
            // finished by the time start returns.
            val needAwait = startupList.count { it.waitOnMainThread() && !it.callCreateOnMainThread() }
            return StartupManager(context, startupList.toList(), AtomicInteger(needAwait))
        }
    }
}
