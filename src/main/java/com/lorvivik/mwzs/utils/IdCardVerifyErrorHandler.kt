package com.lorvivik.mwzs.utils

import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.toast.ErrorDialogHelper

/**
 * Only server errors show a message; any other throwable just hides loading.
 */
class IdCardVerifyErrorHandler(val activity: BaseActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.hideLoading()
        if (it is ServerErrorException) {
            // 17 is centre gravity; it is reset after showing so later error toasts keep the
            // default.
            ErrorDialogHelper.getInstance().setGravity(17)
            ErrorDialogHelper.makeErrorToast(activity, it.msg).show()
            ErrorDialogHelper.getInstance().resetGravity()
        }
    }
}
