package com.lorvivik.mwzs.api.observer

import android.app.Activity
import android.os.Looper
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.http.observer.loading.ProgressCancelListener
import com.lorvivik.mwzs.ui.witget.LoadingDialog

/**
 * Observer of one API reply that shows a loading dialog over the top activity from subscription
 * until the reply, the error or the end arrives. Backing out of the dialog disposes the request.
 * The reply is handed out as onCodeSuccess(resp), onCodeSuccess() and, when it carries data,
 * onSuccess(data); errors get BaseObserver's toast and re-login handling.
 */
open class ProgressSubscriber<T>(private val title: String?, private val message: String) :
    BaseObserver<DataResp<T>>(), ProgressCancelListener {

    constructor(message: String) : this(null, message)

    constructor() : this(null, DEFAULT_MESSAGE)

    private var loadingDialog: LoadingDialog? = null

    override fun onStart() {
        super.onStart()
        showProgressDialog()
    }

    override fun onNext(resp: DataResp<T>) {
        onCodeSuccess(resp)
        onCodeSuccess()
        resp.data?.let { onSuccess(it) }
    }

    override fun onError(e: Throwable) {
        dismissProgressDialog()
        super.onError(e)
    }

    override fun onComplete() {
        dismissProgressDialog()
    }

    /**
     * The user backed out of the dialog: the request is dropped.
     */
    override fun onCancelProgress() {
        if (!isDisposed) {
            dispose()
        }
    }

    /**
     * Every reply the server accepted, with its envelope.
     */
    open fun onCodeSuccess(resp: DataResp<T>?) {}

    /**
     * Every reply the server accepted, data or not.
     */
    open fun onCodeSuccess() {}

    /**
     * The data of an accepted reply; not called when the reply has none.
     */
    open fun onSuccess(t: T) {}

    private fun showProgressDialog() {
        // The dialog needs the main thread and a living activity; without them the request runs
        // without one.
        if (Looper.myLooper() != Looper.getMainLooper()) return
        val activity = topActivity() ?: return
        if (activity.isFinishing) return
        loadingDialog = LoadingDialog(activity, message, title).apply {
            setOnCancelListener { onCancelProgress() }
            show()
        }
    }

    private fun dismissProgressDialog() {
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        loadingDialog = null
    }

    private fun topActivity(): Activity? {
        val stack = ActivityStack.getInstance()
        return try {
            stack.topActivity
        } catch (e: RuntimeException) {
            // No activity on the stack yet.
            null
        }
    }

    companion object {
        private const val DEFAULT_MESSAGE = "请稍候..."
    }
}
