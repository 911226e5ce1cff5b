/*
 * Subscribes a Single on the io scheduler and delivers its results on the Android main thread. It
 * routes success, subscription and error to the given lambdas, each of which does nothing by
 * default, and returns the observer that was subscribed.
 */
package com.lorvivik.mwzs.ext

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

/**
 *  订阅kotlin扩展函数
 */
inline fun <T : Any> Single<T>.subscribeSafely(
    crossinline onFailed: (Throwable) -> Unit = {},
    crossinline onSubscribe: (Disposable) -> Unit = {},
    crossinline onSuccess: (T) -> Unit = {},
): SingleObserver<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : SingleObserver<T> {
            override fun onSuccess(result: T) = onSuccess.invoke(result)
            override fun onSubscribe(d: Disposable) = onSubscribe.invoke(d)
            // The error is printed before onFailed runs, so it is logged even when onFailed is
            // left as its empty default.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                onFailed(e)
            }
        })
