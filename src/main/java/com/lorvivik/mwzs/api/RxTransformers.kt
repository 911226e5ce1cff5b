package com.lorvivik.mwzs.api

import com.lorvivik.mwzs.api.error.ExceptionHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import java.io.IOException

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

    /*
     * The same two transformers under the other names the callers use.
     */
    fun <T> applySchedulers(): ObservableTransformer<T, T> = ioTransformer()
    fun <T> schedulers(): ObservableTransformer<T, T> = ioTransformer()
    fun <T> ioMain(): ObservableTransformer<T, T> = ioTransformer()
    fun <T> ioToMain(): ObservableTransformer<T, T> = ioTransformer()
    fun <T> io_main(): ObservableTransformer<T, T> = ioTransformer()
    fun <T> io(): ObservableTransformer<T, T> = ioTransformer()
    fun <T> handleResult(): ObservableTransformer<T, T> = errorTransformer()
    fun <T> checkResult(): ObservableTransformer<T, T> = errorTransformer()
    fun <T> applyErrorHandler(): ObservableTransformer<T, T> = errorTransformer()
    fun <T> applyErrorTransformerTwo(): ObservableTransformer<T, T> = errorTransformer()

    /**
     * Delivers results and errors on the main thread, wherever the upstream runs.
     */
    fun <T> mainTransformer(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A request that failed on the connection (no answer at all) is sent once more; the error of
     * the second try, or any other error, goes through the same handling as errorTransformer.
     */
    fun <T> applyRetry(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.retry(1) { it is IOException }.onErrorResume()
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

        // Every upstream failure goes through ExceptionHandler.handleException, and the resumed
        // stream is built from its result.
        override fun apply(t: Throwable): Observable<T> = Observable.error(ExceptionHandler.handleException(t))
    }
}
