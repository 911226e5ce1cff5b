package com.lorvivik.mwzs.api.observer

import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import io.reactivex.observers.DisposableObserver

/**
 *    Desc   : 观察者超类
 */
abstract class BaseObserver<T> : DisposableObserver<T>() {
    // Nothing to do by default: subclasses that only report errors or only fire a request need not
    // write them.
    override fun onNext(t: T) {}
    override fun onComplete() {}

    /**
     * A ServerErrorException shows its own message; a 401 or a token-invalid code also clears the
     * session and opens mobile login from the top activity.
     */
    override fun onError(e: Throwable) {
        if (e is ServerErrorException) {
            e.msg.showToast()
            if (e.isUnauthorized || e.isTokenInvalid) {
                UserManager.getInstance().clearSession()
                LoginByMobileActivity.launchWithOptions(ActivityStack.getInstance().topActivity)
            }
        } else {
            "数据获取失败，请稍候再试~".showToast()
        }
    }
}
