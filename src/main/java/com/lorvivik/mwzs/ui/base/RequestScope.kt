package com.lorvivik.mwzs.ui.base

import android.content.Context
import androidx.fragment.app.Fragment
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.BaseObserver
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.ui.base.mvp.Contract
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * One API request set up with `launch { ... }` in an activity, a fragment or a presenter: the block
 * names the request and what to do with its answer, and the request is sent once the block has
 * run, so the order of the calls inside the block does not matter.
 *
 * - the loading dialog of the host is shown while the request runs, unless it is switched off
 *   (showLoading / useCodeObserver and the other names for the same switch);
 * - a failure shows BaseObserver's toast (and sends a logged-out user to login), unless the error
 *   toast is switched off;
 * - every accepted reply calls onResult(resp) and onSuccessNoData(), then onSuccess(data) when the
 *   reply carries data; a request that ended without failure calls onComplete(), and onFinally()
 *   runs at the end either way.
 */
class RequestScope<T>(private val host: Contract.View2?, private val disposables: CompositeDisposable) {

    /**
     * Whether the host's loading dialog is shown while the request runs.
     */
    @set:JvmName("showLoadingValue")
    var showLoading: Boolean = true

    /**
     * false answers through a plain data observer, without the loading dialog.
     */
    @set:JvmName("useCodeObserverValue")
    var useCodeObserver: Boolean = true

    /**
     * Whether a failure shows the error toast.
     */
    @set:JvmName("showErrorToastValue")
    var showErrorToast: Boolean = true

    /**
     * Whether the request is dropped together with the host's other requests when the host goes
     * away; false lets it run to its end.
     */
    var isCancelableLaunch: Boolean = true

    /**
     * Text of the loading dialog.
     */
    var loadingMessage: String = "请稍候..."

    /**
     * A request that needs a signed-in member: without one, the login screen opens instead.
     */
    var checkLogin: Boolean = false

    var request: (() -> Observable<DataResp<T>>)? = null
    var onSuccess: ((T) -> Unit)? = null
    var onSuccessNoData: (() -> Unit)? = null
    var onResultBlock: ((DataResp<T>?) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
    var onCompleteBlock: (() -> Unit)? = null
    var onStartBlock: (() -> Unit)? = null
    var onFinallyBlock: (() -> Unit)? = null

    /* Other names of the loading switch. */
    var isShowLoading: Boolean
        get() = showLoading
        @JvmName("setIsShowLoading")
        set(value) { showLoading = value }
    var showProgressDialog: Boolean
        get() = showLoading
        set(value) { showLoading = value }
    var showLoadingView: Boolean
        get() = showLoading
        set(value) { showLoading = value }
    var showDialog: Boolean
        get() = showLoading
        set(value) { showLoading = value }

    fun showLoading(show: Boolean) { showLoading = show }
    fun showLoading(message: String) { showLoading = true; loadingMessage = message }
    fun setShowLoading(show: Boolean) { showLoading = show }
    fun setShowProgress(show: Boolean) { showLoading = show }
    fun setLoadingEnabled(show: Boolean) { showLoading = show }
    fun showLoadingDialog(show: Boolean) { showLoading = show }
    fun noLoading() { showLoading = false }
    fun setMessage(message: String) { loadingMessage = message }

    /* Other names of the observer switch. */
    @set:JvmName("rawResponseValue")
    var rawResponse: Boolean
        get() = useCodeObserver
        set(value) { useCodeObserver = value }

    fun setUseCodeObserver(use: Boolean) { useCodeObserver = use }
    fun useCodeObserver(use: Boolean) { useCodeObserver = use }
    fun setRawResponse(use: Boolean) { useCodeObserver = use }
    fun isAutoObserver(use: Boolean) { useCodeObserver = use }

    /* Other names of the error-toast switch. */
    @set:JvmName("showErrorValue")
    var showError: Boolean
        get() = showErrorToast
        set(value) { showErrorToast = value }
    var isErrorToastEnabled: Boolean
        get() = showErrorToast
        set(value) { showErrorToast = value }
    var handleError: Boolean
        get() = showErrorToast
        set(value) { showErrorToast = value }
    var showErrorView: Boolean
        get() = showErrorToast
        set(value) { showErrorToast = value }

    fun showErrorToast(show: Boolean) { showErrorToast = show }
    fun setShowErrorToast(show: Boolean) { showErrorToast = show }
    fun setShowError(show: Boolean) { showErrorToast = show }
    fun showBoxErrMsgToast(show: Boolean) { showErrorToast = show }
    fun showErrorMsg(show: Boolean) { showErrorToast = show }
    fun noErrorToast() { showErrorToast = false }

    /* The request. */
    var fetch: (() -> Observable<DataResp<T>>)?
        get() = request
        set(value) { request = value }
    var onRequest: (() -> Observable<DataResp<T>>)?
        get() = request
        set(value) { request = value }
    var api: (() -> Observable<DataResp<T>>)?
        get() = request
        set(value) { request = value }

    fun request(block: () -> Observable<DataResp<T>>) { request = block }
    fun onRequest(block: () -> Observable<DataResp<T>>) { request = block }
    fun api(block: () -> Observable<DataResp<T>>) { request = block }
    fun execute(block: () -> Observable<DataResp<T>>) { request = block }
    fun observable(block: () -> Observable<DataResp<T>>) { request = block }
    fun block(block: () -> Observable<DataResp<T>>) { request = block }
    fun request3(block: () -> Observable<DataResp<T>>) { request = block }
    fun requestWithLifecycle(block: () -> Observable<DataResp<T>>) { request = block }
    fun requestNoCheck(block: () -> Observable<DataResp<T>>) { request = block }
    fun requestApi(block: () -> Observable<DataResp<T>>) { request = block }

    /* The data of an accepted reply. */
    var success: ((T) -> Unit)?
        get() = onSuccess
        set(value) { onSuccess = value }

    fun onSuccess(block: (T) -> Unit) { onSuccess = block }
    fun success(block: (T) -> Unit) { onSuccess = block }
    fun successAction(block: (T) -> Unit) { onSuccess = block }
    fun successHandler(block: (T) -> Unit) { onSuccess = block }
    fun setSuccessBlock(block: (T) -> Unit) { onSuccess = block }
    fun successBlock(block: (T) -> Unit) { onSuccess = block }
    fun onSuccessResult(block: (T) -> Unit) { onSuccess = block }
    fun onSimpleSuccess(block: (T) -> Unit) { onSuccess = block }
    fun onSuccessAction(block: (T) -> Unit) { onSuccess = block }

    /* Every accepted reply, data or not. */
    var onSubscribe: (() -> Unit)?
        get() = onSuccessNoData
        set(value) { onSuccessNoData = value }

    fun onSuccessNoData(block: () -> Unit) { onSuccessNoData = block }
    fun onSuccessWithoutData(block: () -> Unit) { onSuccessNoData = block }
    fun onSuccessEmpty(block: () -> Unit) { onSuccessNoData = block }
    fun onCodeSuccess(block: () -> Unit) { onSuccessNoData = block }
    fun onResult(block: (DataResp<T>?) -> Unit) { onResultBlock = block }
    fun onCodeResult(block: (DataResp<T>?) -> Unit) { onResultBlock = block }

    /* Failure, start and end. */
    fun onError(block: (Throwable) -> Unit) { onError = block }
    fun onFailure(block: (Throwable) -> Unit) { onError = block }
    fun onFailed(block: (Throwable) -> Unit) { onError = block }
    fun errorHandler(block: (Throwable) -> Unit) { onError = block }
    fun setErrorBlock(block: (Throwable) -> Unit) { onError = block }
    fun onComplete(block: () -> Unit) { onCompleteBlock = block }
    fun onFinish(block: () -> Unit) { onCompleteBlock = block }
    fun onFinally(block: () -> Unit) { onFinallyBlock = block }
    fun onStart(block: () -> Unit) { onStartBlock = block }

    /**
     * Sends the request named in the block; without one nothing happens.
     */
    internal fun start() {
        val supplier = request ?: return
        if (checkLogin && !UserManager.getInstance().isLogin) {
            val context = (host as? Context) ?: (host as? Fragment)?.activity
            context?.let { LoginByMobileActivity.launchWithOptions(it) }
            return
        }
        val withDialog = showLoading && useCodeObserver
        val withToast = showErrorToast
        if (withDialog) host?.showLoadingDialog(loadingMessage)
        onStartBlock?.invoke()
        val observer = supplier()
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribeWith(object : BaseObserver<DataResp<T>>() {
                override fun onNext(resp: DataResp<T>) {
                    onResultBlock?.invoke(resp)
                    onSuccessNoData?.invoke()
                    val data: T? = resp.data
                    if (data != null) onSuccess?.invoke(data)
                }

                override fun onError(e: Throwable) {
                    if (withDialog) host?.dismissLoadingDialog()
                    if (withToast) super.onError(e)
                    this@RequestScope.onError?.invoke(e)
                    onFinallyBlock?.invoke()
                }

                override fun onComplete() {
                    if (withDialog) host?.dismissLoadingDialog()
                    onCompleteBlock?.invoke()
                    onFinallyBlock?.invoke()
                }
            })
        if (isCancelableLaunch) disposables.add(observer)
    }
}
