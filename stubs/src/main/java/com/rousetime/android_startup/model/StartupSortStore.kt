// Stand-in for android-startup's StartupSortStore (com.rousetime.android_startup.model), which no
// package registry serves here: a StartupManager's tasks in dependency order, with their links.
package com.rousetime.android_startup.model

import com.rousetime.android_startup.Startup

/**
 * result lists every task after all of its dependencies. startupMap finds a task by its unique key;
 * startupChildrenMap gives, by a task's key, the keys of the tasks that depend on it.
 */
class StartupSortStore(
    val result: List<Startup<*>>,
    val startupMap: Map<String, Startup<*>>,
    val startupChildrenMap: Map<String, List<String>>
)
