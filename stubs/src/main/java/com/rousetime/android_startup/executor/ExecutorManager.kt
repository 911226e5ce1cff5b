// Stand-in for android-startup's ExecutorManager (com.rousetime.android_startup.executor), which no
// package registry serves here: the threads tasks run on.
package com.rousetime.android_startup.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class ExecutorManager private constructor() {

    private val threadCount = AtomicInteger()

    /**
     * Background threads, made as needed and reused. They are daemon threads, so they never keep
     * the process alive on their own.
     */
    val ioExecutor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "startup-" + threadCount.incrementAndGet()).apply { isDaemon = true }
    }

    /**
     * Runs each command later on the main thread.
     */
    val mainExecutor: Executor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    companion object {
        val instance: ExecutorManager by lazy { ExecutorManager() }
    }
}
