/*
 * Base presenter that keeps a weak reference to its view and a shared pool of RxJava
 * subscriptions. Requests go in through subscribe2, launch or request2; the io and error
 * transformers are applied to each, and its subscription is added to the pool. detachView can then
 * cancel them all while it drops the view. checkNetwork and launch read view at call time, so
 * before attachView or after detachView they get null.
 */
package com.lorvivik.mwzs.ui.base.mvp

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.BaseObserver
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.ui.base.RequestScope
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * P层基类
 */
abstract class BasePresenter<V : Contract.View2> : Contract.Presenter {

    /**
     * Weak so a destroyed screen can be collected even if a request still holds the presenter;
     * view turns null once the screen is gone or detached.
     */
    private var viewRef: WeakReference<V>? = null
    private val disposables by lazy { CompositeDisposable() }
    /**
     * 返回当前 View
     */
    val view: V?
        get() = viewRef?.get()

    /**
     * Returns true when the app context reports a network; otherwise it tells the attached view,
     * if any, with a toast and onNetworkUnavailable, and returns false.
     */
    fun checkNetwork(): Boolean {
        return if (!SLApp.context.isNetworkAvailable()) {
            view?.run {
                showToast("网络连接不可用，请稍候再试")
                onNetworkUnavailable()
            }
            false
        } else {
            true
        }
    }

    override fun <ContractView : Contract.View2> attachView(view: ContractView) {
        viewRef = WeakReference(view as V)
    }

    override fun <T> subscribe2(observable: Observable<T>, observer: BaseObserver<T>) {
        val disposable = observable
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(observer)
        disposables.add(disposable)
    }

    /**
     * A request set up with the RequestScope DSL; the view's loading dialog is shown while it runs
     * and the request is dropped when the view detaches.
     */
    fun <E> launch(block: RequestScope<E>.() -> Unit) {
        // The current view is passed once when the scope is built, so a view attached later is not
        // seen by that request.
        RequestScope<E>(view, disposables).apply(block).start()
    }

    fun <E> request(block: RequestScope<E>.() -> Unit) = launch(block)

    /**
     *  创建请求项
     */
    fun <E> request2(block: Request<E>.() -> Unit) {
        // Nothing is sent unless the block calls execute on the Request; the block sets callbacks
        // and then starts it.
        val request = Request<E>()
        request.block()
    }


    override fun start() {}

    /**
     * 添加request 事件到请求池
     */
    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     *  在Activity的onDestroy或Fragment的onDetach中调用，取消所有请求并解除View引用
     */
    override fun detachView() {
        //移除所有请求
        disposables.clear()
        // The pool above is cleared rather than disposed, so pending requests are cancelled yet
        // new ones are still accepted after a later attachView; clearing the reference makes view
        // return null.
        viewRef?.clear()
    }

    inner class Request<T> {
        /**
         * Renames the JVM setter because it would otherwise clash with setCodeSuccessBlock below,
         * which takes the same function type; the same holds for the two renamed setters that
         * follow.
         */
        @set:JvmName("codeSuccessBlockValue")
        var codeSuccessBlock: (() -> Unit)? = null
        private var respBlock: ((DataResp<T>?) -> Unit)? = null
        private var completeBlock: (() -> Unit)? = null
        @set:JvmName("successBlockValue")
        var successBlock: ((T) -> Unit)? = null
        @set:JvmName("errorBlockValue")
        var errorBlock: ((Throwable) -> Unit)? = null
        /**
         * true picks ProgressSubscriber in execute, which also feeds onResponse; false picks
         * DataObserver, which passes only the data to successBlock.
         */
        var rawResponse: Boolean = true
        /**
         * When false on the ProgressSubscriber path, the base error handling is skipped;
         * errorBlock is still called either way.
         */
        var handleError: Boolean = true

        fun onCodeSuccess(block: () -> Unit) {
            codeSuccessBlock = block
        }

        fun onResponse(block: (DataResp<T>?) -> Unit) {
            respBlock = block
        }

        fun onSuccess(block: (T) -> Unit) {
            successBlock = block
        }

        fun onError(block: (Throwable) -> Unit) {
            errorBlock = block
        }

        /* The same callbacks under the other names the callers use. */
        fun codeSuccessBlock(block: () -> Unit) { codeSuccessBlock = block }
        fun setCodeSuccessBlock(block: () -> Unit) { codeSuccessBlock = block }
        fun successBlock(block: (T) -> Unit) { successBlock = block }
        fun setSuccessBlock(block: (T) -> Unit) { successBlock = block }
        fun errorBlock(block: (Throwable) -> Unit) { errorBlock = block }
        fun setErrorBlock(block: (Throwable) -> Unit) { errorBlock = block }

        /**
         *  执行请求
         */
        fun execute(block: () -> Observable<DataResp<T>>) {
            // The caller's block builds the observable once per execute, and the resulting
            // subscription joins the pool so detachView cancels it.
            val observable = block().compose(RxTransformers.ioTransformer())
                    .compose(RxTransformers.errorTransformer())
            observable.subscribeWith(
                    if (rawResponse) object : ProgressSubscriber<T>() {
                        // Hands respBlock the whole DataResp, which may be null.
                        override fun onCodeSuccess(resp: DataResp<T>?) {
                            this@Request.respBlock?.invoke(resp)
                        }
                        override fun onComplete() {
                            super.onComplete()
                            completeBlock?.invoke()
                        }

                        override fun onError(e: Throwable) {
                            if (this@Request.handleError) {
                                super.onError(e)
                            }
                            this@Request.errorBlock?.invoke(e)
                        }

                        override fun onSuccess(o: T) {
                            this@Request.successBlock?.invoke(o)

                        }

                        override fun onCodeSuccess() {
                            this@Request.codeSuccessBlock?.invoke()
                        }
                    } else object : DataObserver<T>(handleError) {
                        override fun onCodeSuccess() {
                            this@Request.codeSuccessBlock?.invoke()
                        }

                        override fun onData(o: T) {
                            successBlock?.invoke(o)
                        }

                        override fun onComplete() {
                            super.onComplete()
                            completeBlock?.invoke()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            errorBlock?.invoke(e)
                        }
                    })
                    .let(disposables::add)
        }
    }
}
