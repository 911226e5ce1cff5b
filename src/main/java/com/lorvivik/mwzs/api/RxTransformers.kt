package com.lorvivik.mwzs.api

import com.lorvivik.mwzs.api.error.ExceptionProcessor
import lii11l.llillIi.IiIiiIill.l11IIiI.llillIi
import lii11l.llillIi.iiIIi
import lii11l.llillIi.i1l1i1I1.Ill11
import lii11l.llillIi.li11
import lii11l.llillIi.llillIIi.ililIIiI1i

/**
 * The two transformers are separate: ioTransformer does no error handling and errorTransformer
 * does no thread switching.
 */
object RxTransformers {

    /**
     * 将Observable的schedule运行在IO线程中
     */
    fun <T> ioTransformer(): li11<T, T> = li11 { upstream ->
        upstream.subscribeOnIoObserveMain()
    }

    /**
     * 错误统一处理
     */
    fun <T> errorTransformer(): li11<T, T> = li11 { upstream ->
        upstream.onErrorResume()
    }

    /**
     * 扩展subscribeOn ioSchedule和observeOn mainSchedule
     */
    private fun <T> iiIIi<T>.subscribeOnIoObserveMain(): iiIIi<T> = this
        .llill(Ill11.Illlll())
        .lIlI11lI(llillIi.Ill11())

    /**
     * 扩展onErrorResumeNext
     */
    private fun <T> iiIIi<T>.onErrorResume(): iiIIi<T> = this
        .i1i1liI11l(ErrorResumeFunction())

    /**
     * 自定义ErrorResumeNext实现
     */
    private class ErrorResumeFunction<T> : ililIIiI1i<Throwable, iiIIi<T>> {

        // Every upstream failure goes through ExceptionProcessor.processException, and the resumed
        // stream is built from its result.
        override fun apply(t: Throwable): iiIIi<T> = iiIIi.iIl1(ExceptionProcessor.processException(t))
    }
}
