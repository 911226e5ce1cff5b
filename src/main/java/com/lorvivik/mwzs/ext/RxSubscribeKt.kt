package com.lorvivik.mwzs.ext

import lii11l.llillIi.IilIl11ll
import lii11l.llillIi.Iii1
import lii11l.llillIi.IiIiiIill.l11IIiI.llillIi
import lii11l.llillIi.i1l1i1I1.Ill11
import lii11l.llillIi.lllll.Illlll_2

/**
 *  订阅kotlin扩展函数
 */
inline fun <T : Any> IilIl11ll<T>.subscribeSafely(
    crossinline onFailed: (Throwable) -> Unit = {},
    crossinline onSubscribe: (Illlll_2) -> Unit = {},
    crossinline onSuccess: (T) -> Unit = {},
): Iii1<T> =
    liiI1l(Ill11.Illlll())
        .IIi1l1I(llillIi.Ill11())
        .l1IillIlil(object : Iii1<T> {
            override fun onSuccess(result: T) = onSuccess.invoke(result)
            override fun onSubscribe(d: Illlll_2) = onSubscribe.invoke(d)
            // The error is printed before onFailed runs, so with the default onFailed it is only
            // logged.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                onFailed(e)
            }
        })
