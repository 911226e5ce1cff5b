// Stand-in for android-startup's Startup interface (com.rousetime.android_startup), which no package
// registry serves here: one start-up task, run by StartupManager after the tasks it depends on.
package com.rousetime.android_startup

import android.content.Context
import com.rousetime.android_startup.dispatch.StartupTask
import java.util.concurrent.Executor

interface Startup<T> : StartupTask {

    /**
     * Does the task's work; the result is handed to the tasks that depend on this one.
     */
    fun create(context: Context): T?

    /**
     * The tasks that must finish before this one starts, or null for none. Each must be added to
     * the same StartupManager.
     */
    fun dependencies(): List<Class<out Startup<*>>>?

    /**
     * Where create runs when callCreateOnMainThread() is false.
     */
    fun createExecutor(): Executor

    /**
     * Called on a dependent task each time one of its dependencies has finished, with that
     * dependency's result.
     */
    fun onDependenciesCompleted(startup: Startup<*>, result: Any?)

    /**
     * true when this task releases its dependents itself, after create, instead of as soon as
     * create returns.
     */
    fun manualDispatch(): Boolean

    /**
     * With manualDispatch(), hands this task a dependent to release later.
     */
    fun registerDispatcher(dispatcher: Startup<*>)
}
