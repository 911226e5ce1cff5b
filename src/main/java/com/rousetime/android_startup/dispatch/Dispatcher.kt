package com.rousetime.android_startup.dispatch

import com.rousetime.android_startup.Illlll_2
import com.rousetime.android_startup.l1i1I1l1.lliIil1lIl_2

interface Dispatcher {

    fun prepare()

    fun start(startup: Illlll_2<*>, sortStore: lliIil1lIl_2)

    /**
     * Called when a task finishes, with its result, so the tasks that depend on it can proceed.
     */
    fun notifyDependencies(dependencyParent: Illlll_2<*>, result: Any?, sortStore: lliIil1lIl_2)
}
