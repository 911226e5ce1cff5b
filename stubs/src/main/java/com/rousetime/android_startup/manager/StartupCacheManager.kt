// Stand-in for android-startup's StartupCacheManager (com.rousetime.android_startup.manager), which no
// package registry serves here: keeps each finished task's result for the life of the process, so the
// task is not created again.
package com.rousetime.android_startup.manager

import com.rousetime.android_startup.Startup
import java.util.concurrent.ConcurrentHashMap

class StartupCacheManager private constructor() {

    // Boxed so that a null result still counts as done.
    private class Result(val value: Any?)

    private val results = ConcurrentHashMap<Class<out Startup<*>>, Result>()

    fun saveInitializedComponent(zClass: Class<out Startup<*>>, result: Any?) {
        results[zClass] = Result(result)
    }

    fun hadInitialized(zClass: Class<out Startup<*>>): Boolean = results.containsKey(zClass)

    @Suppress("UNCHECKED_CAST")
    fun <T> obtainInitializedResult(zClass: Class<out Startup<*>>): T? = results[zClass]?.value as T?

    companion object {
        val instance: StartupCacheManager by lazy { StartupCacheManager() }
    }
}
