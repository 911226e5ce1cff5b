package com.lorvivik.mwzs.ext

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/*
 * Subscriptions to the Room DAO calls (Single), which must run off the main thread: the work runs
 * on the io scheduler and the answer comes back on the main thread. Errors are printed and handed
 * to the onFailed handler where there is one.
 */

/** Runs the call and hands its result to [onSuccess]. */
fun <T : Any> Single<T>.subscribeDb(onSuccess: (T) -> Unit = {}): Disposable =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onSuccess(it) }, { it.printStackTrace() })

/** Runs the call on the io scheduler for its effect only (an insert, a delete). */
fun <T : Any> Single<T>.subscribeOnIo(): Disposable =
    subscribeOn(Schedulers.io())
        .subscribe({ }, { it.printStackTrace() })

/** The same as subscribeSafely: (onFailed, onSubscribe, onSuccess). */
inline fun <T : Any> Single<T>.subscribeResult(
    crossinline onFailed: (Throwable) -> Unit = {},
    crossinline onSubscribe: (Disposable) -> Unit = {},
    crossinline onSuccess: (T) -> Unit = {},
) = subscribeSafely(onFailed, onSubscribe, onSuccess)

inline fun <T : Any> Single<T>.subscribeWithHandlers(
    crossinline onFailed: (Throwable) -> Unit = {},
    crossinline onSubscribe: (Disposable) -> Unit = {},
    crossinline onSuccess: (T) -> Unit = {},
) = subscribeSafely(onFailed, onSubscribe, onSuccess)

/** Runs a DAO write; a failure is printed and handed to [onFailed]. */
fun <T : Any> executeSafely(
    call: Single<T>,
    onFailed: (Throwable) -> Unit = {},
    onSuccess: (T) -> Unit = {},
): Disposable =
    call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onSuccess(it) }, {
            it.printStackTrace()
            onFailed(it)
        })

/** Reads and writes of the DAOs, in the subscribeSafely form. */
object DbOperations {

    fun <T : Any> query(
        call: Single<T>,
        onFailed: (Throwable) -> Unit = {},
        onSubscribe: (Disposable) -> Unit = {},
        onSuccess: (T) -> Unit = {},
    ) {
        call.subscribeSafely(onFailed, onSubscribe, onSuccess)
    }

    fun <T : Any> execute(
        call: Single<T>,
        onSubscribe: (Disposable) -> Unit = {},
    ) {
        call.subscribeSafely(onSubscribe = onSubscribe)
    }
}
