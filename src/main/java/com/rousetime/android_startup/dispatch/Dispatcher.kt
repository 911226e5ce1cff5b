/*
 * Contract for running startup tasks: prepare once, start each task, then report each finished
 * task's result onward.
 */
package com.rousetime.android_startup.dispatch

import com.rousetime.android_startup.Startup
import com.rousetime.android_startup.model.StartupSortStore

interface Dispatcher {

    fun prepare()

    fun start(startup: Startup<*>, sortStore: StartupSortStore)

    fun notifyDependencies(dependencyParent: Startup<*>, result: Any?, sortStore: StartupSortStore)
}
