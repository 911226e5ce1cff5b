/*
 * Splits one paged DataResp into callbacks, called in a fixed order: onCodeSuccess, onTotal,
 * onUpdateDate, onListLoaded, onNoReadTotal, onHasMore. Only onListLoaded must be implemented, and
 * onNext never calls onResponse. hasMore is true only when has_more equals 1, so 0 or 2 both give
 * false.
 */
package com.lorvivik.mwzs.api.observer

import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity

abstract class PageObserver<T>() :
    BaseObserver<DataResp<PageEntity<T>>>() {

    override fun onNext(totalDataResponse: DataResp<PageEntity<T>>) {
        onCodeSuccess()
        onTotal(totalDataResponse.data.total)
        onUpdateDate(totalDataResponse.data.update_date)

        val list = totalDataResponse.data.list
        // A null list becomes a new empty ArrayList, so onListLoaded always gets a list, and
        // subclasses can clear their pages without a null check.
        if (list == null) {
            onListLoaded(ArrayList())
        } else {
            onListLoaded(list)
        }

        //消息数
        onNoReadTotal(totalDataResponse.data.no_read_total)
        //是否有下一页
        onHasMore(totalDataResponse.data.has_more == 1)
    }

    override fun onComplete() {}

    protected abstract fun onListLoaded(item: List<T>)

    // 数据全部响应内容
    open fun onResponse(totalDataResponse: DataResp<PageEntity<T>>) {}

    //返回码正确 什么操作
    open fun onCodeSuccess() {}

    // 数据总量 什么操作
    open fun onTotal(total: Int) {}

    //获取的数据时间
    open fun onUpdateDate(update_date: Long) {}

    // 数据中的消息 什么操作
    open fun onNoReadTotal(no_read_total: Int) {}

    // 数据中的是否有下一页 什么操作
    open fun onHasMore(hasMore: Boolean) {}
}
