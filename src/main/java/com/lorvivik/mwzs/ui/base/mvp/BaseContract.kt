/*
 * Declares the MVP contract: a View that shows a page as content, empty, loading, error or
 * no-network and can show toasts, and a Presenter that is attached to and detached from a View and
 * takes Rx disposables.
 */
package com.lorvivik.mwzs.ui.base.mvp

import io.reactivex.disposables.Disposable

/**
 * 文件描述：MVP模式基类
 */
interface BaseContract {

    /**
     * 基础视图部分接口
     */
    interface View {
        /**
         * 页面内容视图
         */
        fun showContentView()

        /**
         * 页面空数据视图
         */
        fun showEmptyView()

        /**
         * 页面加载中视图
         */
        fun showLoadingView()

        /**
         * 页面请求出错视图
         */
        fun showErrorView()

        /**
         * 页面没有网络视图
         */
        fun showNotNetView()

        fun showToast(msg: String)
    }

    /**
     * 基础 presenter 部分接口
     */
    interface Presenter {
        fun start()

        /**
         * Generic over the concrete View type, so any implementation of View can be attached.
         */
        fun <V : View> attachView(view: V)

        fun detachView()

        fun addDisposable(disposable: Disposable)
    }
}
