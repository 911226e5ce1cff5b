/*
 * Hands the list inside a paged response's data to onSuccess; errors still get BaseObserver's
 * toast, since onError is not overridden.
 */
package com.lorvivik.mwzs.http.observer

import com.lorvivik.mwzs.entity.DataRespEntity
import com.lorvivik.mwzs.entity.ListPagerEntity

abstract class ListObserver<T> : BaseObserver<DataRespEntity<ListPagerEntity<T>>>() {
    override fun onNext(t: DataRespEntity<ListPagerEntity<T>>) {
        /**
         * 对返回参数做处理
         */
        onSuccess(t.data.list)
    }

    override fun onComplete() {

    }

    protected abstract fun onSuccess(t: List<T>)
}
