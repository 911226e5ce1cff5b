/*
 * Ignores every event, including errors, so failures get no toast and no relogin.
 */
package com.lorvivik.mwzs.api.observer

/**
 *    Desc   : 自定义观察者
 */
open class DefaultObserver<T> : BaseObserver<T>() {
    override fun onNext(t: T) {}

    override fun onComplete() {}

    override fun onError(e: Throwable) {}
}
