/*
 * Shows and hides a ProgressDialog on its Handler's thread when it receives SHOW_PROGRESS_DIALOG
 * or DISMISS_PROGRESS_DIALOG; other codes are ignored. Every dismissal, whether a back press while
 * cancelable or a dismiss message, calls the cancel listener.
 */
package com.lorvivik.mwzs.http.observer.loading

import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Message
import com.lorvivik.mwzs.utils.LogUtils

/**
 * 自定义Handler
 */
class ProgressDialogHandler (private var context: Context, mProgressCancelListener: ProgressCancelListener,
                             private var cancelable: Boolean = true,
                             private var message:String = "请稍后") : Handler() {

    private var loadingDialog: ProgressDialog? = null
    private var mProgressCancelListener: ProgressCancelListener? = mProgressCancelListener

    private fun initProgressDialog() {
        // An existing dialog is reused, so a repeated show message only calls show again; after a
        // dismiss, the next show builds a fresh dialog.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(context)
            with(loadingDialog) {
                this!!.setMessage(message)
                // When cancelable, the back key dismisses the dialog, which through the listener
                // below cancels the request.
                setCancelable(cancelable)
                setCanceledOnTouchOutside(false)//点击屏幕弹框不消失
                setOnDismissListener {
                    //监听取消Dialog
                    mProgressCancelListener?.onCancelProgress()
                    LogUtils.e("loadingDialog", "onDismiss")
                }
            }
        }
        loadingDialog?.show()
    }

    private fun dismissProgressDialog() {
        loadingDialog?.let {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            SHOW_PROGRESS_DIALOG -> initProgressDialog()
            DISMISS_PROGRESS_DIALOG -> dismissProgressDialog()
        }
    }

    companion object {
        const val SHOW_PROGRESS_DIALOG = 1
        const val DISMISS_PROGRESS_DIALOG = 2
    }

}
