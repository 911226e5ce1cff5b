package com.lorvivik.mwzs.api

import com.lorvivik.mwzs.http.exception.ExceptionProcessor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

/**
 * The two transformers are separate: ioTransformer does no error handling and errorTransformer
 * does no thread switching.
 */
object RxTransformers {

    /**
     * 将Observable的schedule运行在IO线程中
     */
    fun <T> ioTransformer(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOnIoObserveMain()
    }

    /**
     * 错误统一处理
     */
    fun <T> errorTransformer(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.onErrorResume()
    }

    /**
     * 扩展subscribeOn ioSchedule和observeOn mainSchedule
     */
    private fun <T> Observable<T>.subscribeOnIoObserveMain(): Observable<T> = this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * 扩展onErrorResumeNext
     */
    private fun <T> Observable<T>.onErrorResume(): Observable<T> = this
        .onErrorResumeNext(ErrorResumeFunction())

    /**
     * 自定义ErrorResumeNext实现
     */
    private class ErrorResumeFunction<T> : Function<Throwable, Observable<T>> {

        // Every upstream failure goes through ExceptionProcessor.processException, and the resumed
        // stream is built from its result.
        override fun apply(t: Throwable): Observable<T> = Observable.error(ExceptionProcessor.processException(t))
    }
}
