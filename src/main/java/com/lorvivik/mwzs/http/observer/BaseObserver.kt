package com.lorvivik.mwzs.http.observer

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.http.exception.ApiException
import com.lorvivik.mwzs.utils.ToastUtils
import io.reactivex.observers.DisposableObserver

/**
 * Shows a toast for every error. ApiException carries its own text; anything else gets one generic
 * message. The application context is used, so no Activity is needed.
 */
abstract class BaseObserver<T> : DisposableObserver<T>() {
    // Nothing to do by default: subclasses that only report errors or only fire a request need not
    // write them.
    override fun onNext(t: T) {}
    override fun onComplete() {}


    override fun onError(e: Throwable) {
        if (e is ApiException) {
            ToastUtils.showToast(SLApp.context.applicationContext, e.msg)
        } else {
            ToastUtils.showToast(SLApp.context.applicationContext, "数据获取失败，请稍后再试~")
        }
    }

}
