/*
 * Unwraps a DataRespEntity: the no-argument onSuccess hook runs on every response, then
 * onSuccess(data) runs only when its data is non-null.
 */
package com.lorvivik.mwzs.http.observer

import com.lorvivik.mwzs.entity.DataRespEntity

abstract class DataObserver<T> : BaseObserver<DataRespEntity<T>>() {
    override fun onNext(tDataRespEntity: DataRespEntity<T>) {
        onSuccess()
        /**
         * 对返回参数做处理
         */
        tDataRespEntity.data?.let { onSuccess(it) }
    }

    override fun onComplete() {

    }

    protected abstract fun onSuccess(t: T)

    open  fun onSuccess(){

    }

}
