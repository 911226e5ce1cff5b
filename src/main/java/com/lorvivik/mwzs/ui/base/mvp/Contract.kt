/*
 * Declares the two sides of the MVP pairing: View2 lists the loading, toast and screen-state calls
 * a presenter may make on its screen, and Presenter lists binding, request subscription and
 * cancellation.
 */
package com.lorvivik.mwzs.ui.base.mvp

import com.lorvivik.mwzs.api.observer.BaseObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface Contract {
    interface View2 {
        /**
         * Callers that pass no text get the default message.
         */
        fun showLoadingDialog(msg: String = "请稍候...")
        fun showErrorView2()
        fun dismissLoadingDialog()
        fun showProgress()
        fun hideProgress()
        fun showEmptyView()
        fun showContentView()
        fun showToast(message: String)
        fun onNetworkUnavailable()

        /*
         * The state view by state.
         */
        fun showErrorState()
        fun showNoLoginState()
        fun showNoNetState()
        fun showEmptyState()
        fun showLoadingState()
        fun showContentState()
    }

    /**
     * attachView is generic over any View2, so an implementation decides which concrete view type
     * it accepts, as BasePresenter does by casting.
     */
    interface Presenter {

        /**
         *  将view与Presenter绑定
         *  @param view 要绑定的view
         */
        fun <V : View2> attachView(view: V)

        /**
         * 调用请求
         * @param observable 被观察者
         * @param observer 观察者
         * @param <T>        数据的类型
         */
        fun <T> subscribe2(observable: Observable<T>, observer: BaseObserver<T>)

        /**
         * 添加disposable
         * @param disposable disposable
         */
        fun addDisposable(disposable: Disposable)

        /**
         * 取消所有请求并解除与view的绑定
         */
        fun detachView()

        /**
         * 触发请求
         */
        fun start()
    }
}
