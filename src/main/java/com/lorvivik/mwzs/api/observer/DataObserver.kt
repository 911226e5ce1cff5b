/*
 * Unwraps a DataResp: it signals success first, then hands non-null data to onData or calls
 * onEmpty when data is null. Errors go to the base toast and relogin handling only when
 * isShowError is true.
 */
package com.lorvivik.mwzs.api.observer

import com.lorvivik.mwzs.entity.DataResp

open class DataObserver<T>// 报错提示，默认开启
@JvmOverloads constructor(val isShowError: Boolean = true) :
    BaseObserver<DataResp<T>>() {

    override fun onNext(tDataResp: DataResp<T>) {
        onCodeSuccess()
        // 数据可能为空
        val data = tDataResp.data
        if (data == null) {
            onEmpty()
        } else {
            onData(data) // 有数据
        }
    }

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        // With isShowError false, every error is dropped silently, including token-invalid codes,
        // so no relogin happens.
        if (isShowError) {
            super.onError(e)
        }
    }

    // 你真的获得数据了 什么操作
    open fun onData(data: T) {}

    // 数据为空 什么操作
    open fun onEmpty() {}

    // 返回码正确 什么操作
    open fun onCodeSuccess() {}
}
