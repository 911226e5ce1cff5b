/*
 * Wraps a request in a progress dialog: onStart posts a show message to a ProgressDialogHandler,
 * onComplete or onError posts a dismiss, and onNext hands the possibly null data to onSuccess.
 * Because the handler calls back onCancelProgress on any dismissal, closing the dialog disposes
 * the subscription.
 */
package com.lorvivik.mwzs.http.observer.loading

import android.content.Context
import com.lorvivik.mwzs.entity.DataRespEntity
import com.lorvivik.mwzs.http.observer.BaseObserver
import com.lorvivik.mwzs.utils.LogUtils

/**
 * 带进度框ob
 */
abstract class LoadingObserver<T> constructor(context: Context, message:String = "请稍后") : BaseObserver<DataRespEntity<T>>(), ProgressCancelListener {

    /**
     * Built with the observer, so the Handler runs on the constructing thread's looper; nulled
     * after the first dismiss, so later dismiss calls send nothing.
     */
    private var mProgressDialogHandler: ProgressDialogHandler? = ProgressDialogHandler(context, this,true,message)
    /**
     * 订阅开始时调用
     * 显示ProgressDialog
     */
    override fun onStart() {
        showProgressDialog()
    }

    override fun onNext(tDataRespEntity: DataRespEntity<T>) {
        LogUtils.e(TAG, "onNext")
        onSuccess(tDataRespEntity.data)
    }

    override fun onComplete() {
        dismissProgressDialog()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        dismissProgressDialog()
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅
     */
    override fun onCancelProgress() {
        // Also reached after onComplete or onError, since their dismiss fires the dialog's dismiss
        // listener too.
        if (!isDisposed) {
            dispose()
        }
    }

    /**
     * 显示Dialog
     */
    private fun showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler!!.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG)
                    .sendToTarget()
        }
    }

    /**
     * 隐藏Dialog
     */
    private fun dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler!!.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget()
            mProgressDialogHandler = null
        }
    }

    companion object {
        private const val TAG = "LoadingObserver"
    }

    protected abstract fun onSuccess(t: T?)

}
