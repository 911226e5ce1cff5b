/*
 * Callback a ProgressDialogHandler invokes whenever its dialog is dismissed.
 */
package com.lorvivik.mwzs.http.observer.loading

/**
 * 取消监听
 */
interface ProgressCancelListener {
    fun onCancelProgress()
}
