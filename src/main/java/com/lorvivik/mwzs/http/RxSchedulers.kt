package com.lorvivik.mwzs.http

import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Schedulers and thread-switching transformers under the names the callers use: io()/main() for
 * subscribeOn/observeOn, the io->main transformer of RxUtils, and handleResult() which turns every
 * error into an ApiException as RxUtils.exceptionProcessor() does; the envelope itself is passed on.
 */
object RxSchedulers {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun main(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun ui(): Scheduler = main()

    @JvmStatic
    fun mainThread(): Scheduler = main()

    @JvmStatic
    fun <T> ioMain(): ObservableTransformer<T, T> = RxUtils.ioTransformer()

    @JvmStatic
    fun <T> io_main(): ObservableTransformer<T, T> = ioMain()

    @JvmStatic
    fun <T> ioToMain(): ObservableTransformer<T, T> = ioMain()

    @JvmStatic
    fun <T> applySchedulers(): ObservableTransformer<T, T> = ioMain()

    @JvmStatic
    fun <T> switchSchedulers(): ObservableTransformer<T, T> = ioMain()

    @JvmStatic
    fun <T> handleResult(): ObservableTransformer<T, T> = RxUtils.exceptionProcessor()

    @JvmStatic
    fun <T> handleResponse(): ObservableTransformer<T, T> = handleResult()
}
