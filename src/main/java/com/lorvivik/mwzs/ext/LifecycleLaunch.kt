/*
 * Extension functions that start coroutines in a LifecycleOwner's lifecycleScope, so each job is
 * cancelled with that scope. launchCatching and launchTry run a block on the main dispatcher
 * inside runCatching, send the result or throwable to a callback, then call onComplete;
 * launchRepeating drives a countdown with delays.
 */
package com.lorvivik.mwzs.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> LifecycleOwner.launchCatching(
    block: () -> T,
    onSuccess: (T) -> Unit,
    onFailure: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {},
): Job {
    return lifecycleScope.launch {
        runCatching {
            // block is not a suspend function, so it runs start to finish on the main thread.
            withContext(Dispatchers.Main) { block() }
        }.onSuccess { onSuccess(it) }
            .onFailure { onFailure(it) }
        // Runs after either callback, whether block returned or threw.
        onComplete()
    }
}

fun LifecycleOwner.launchBlock(block: suspend CoroutineScope.() -> Unit): Job {
    return lifecycleScope.launch(block = block)
}

// Counts down from count to 1, waiting delayMillis * 1000 ms between ticks.
fun LifecycleOwner.launchRepeating(
    count: Int,
    delayMillis: Long = 1,
    onStart: () -> Unit = {},
    onComplete: () -> Unit = {},
    schedule: (Int) -> Unit,
    initialDelay: Long = 0,
): Job {
    return lifecycleScope.launch {
        // onStart fires only after initialDelay has passed.
        delay(initialDelay)
        onStart()
        (0 until count).forEach { index ->
            schedule(count - index)
            // For example, count 3 with the default delayMillis calls schedule(3), schedule(2),
            // schedule(1), waiting one second after each, so onComplete comes about three seconds
            // after onStart.
            delay(1000 * delayMillis)
        }
        onComplete()
    }
}

fun LifecycleOwner.launchTry(
    block: suspend CoroutineScope.() -> Unit,
    onFailure: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {},
    onSuccess: () -> Unit = {},
): Job {
    return lifecycleScope.launch {
        runCatching {
            withContext(Dispatchers.Main) { block() }
        }.onSuccess { onSuccess() }
            .onFailure { onFailure(it) }
        onComplete()
    }
}
