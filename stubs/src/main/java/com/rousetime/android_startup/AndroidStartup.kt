// Stand-in for android-startup's AndroidStartup (com.rousetime.android_startup), which no package
// registry serves here: the base class of the app's start-up tasks. A task waits, in toWait, until each
// of its dependencies has called toNotify on it.
package com.rousetime.android_startup

import com.rousetime.android_startup.executor.ExecutorManager
import com.rousetime.android_startup.utils.StartupLogUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

abstract class AndroidStartup<T> : Startup<T> {

    // One count per dependency; read lazily, since dependencies() is overridden by the subclass.
    private val waitCountDown by lazy { CountDownLatch(dependencies()?.size ?: 0) }

    // Dependents registered for manual dispatch, and whether onDispatch has run.
    private val dependents = mutableListOf<Startup<*>>()
    private var dispatched = false

    override fun toWait() {
        waitCountDown.await()
    }

    override fun toNotify() {
        waitCountDown.countDown()
    }

    override fun dependencies(): List<Class<out Startup<*>>>? = null

    /**
     * A shared pool of background threads.
     */
    override fun createExecutor(): Executor = ExecutorManager.instance.ioExecutor

    override fun onDependenciesCompleted(startup: Startup<*>, result: Any?) {
        StartupLogUtils.d { "${javaClass.simpleName} got the result of ${startup.javaClass.simpleName}." }
    }

    override fun manualDispatch(): Boolean = false

    @Synchronized
    override fun registerDispatcher(dispatcher: Startup<*>) {
        if (dispatched) dispatcher.toNotify() else dependents.add(dispatcher)
    }

    /**
     * For a task with manualDispatch(): releases its dependents, those registered so far and any
     * registered later.
     */
    @Synchronized
    fun onDispatch() {
        dispatched = true
        dependents.forEach { it.toNotify() }
        dependents.clear()
    }
}
