/*
 * Supplies reusable Rx transformers for network calls. One moves subscription onto the IO
 * scheduler and delivery onto the Android main thread. The other replaces any upstream error with
 * the ApiException built by ExceptionProcessor. Callers apply them with compose, and each alias
 * below only forwards to one of the two.
 */
package com.lorvivik.mwzs.http

import com.lorvivik.mwzs.http.exception.ExceptionProcessor
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Description: 转换
 */

object RxUtils {
    /**
     * As the onErrorResumeNext fallback it emits a new error stream, so the subscriber's onError
     * gets the mapped ApiException instead of the raw throwable.
     */
    private class HttpResponseFunc<T> : Function<Throwable, Observable<T>> {
        override fun apply(t: Throwable): Observable<T> {
            return Observable.error(ExceptionProcessor.processException(t))
        }
    }

    fun <T> exceptionProcessor(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable.onErrorResumeNext(HttpResponseFunc())
        }
    }

    fun <T> ioTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /*
     * The same two transformers under the other names the callers use.
     */
    fun <T> ioToMain(): ObservableTransformer<T, T> = ioTransformer()
    fun <T> schedulersTransformer(): ObservableTransformer<T, T> = ioTransformer()
    fun <T> applySchedulers(): ObservableTransformer<T, T> = ioTransformer()
    fun <T> exceptionTransformer(): ObservableTransformer<T, T> = exceptionProcessor()
    fun <T> handleResult(): ObservableTransformer<T, T> = exceptionProcessor()
    fun <T> handleResponse(): ObservableTransformer<T, T> = exceptionProcessor()

}
