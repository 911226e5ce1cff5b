/*
 * Handles a real-name verification response after hiding the loading indicator. A top-level status
 * other than 1 shows the failure dialog. Otherwise, the inner data status picks the outcome.
 */
package com.lorvivik.mwzs.utils

import android.content.DialogInterface
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.reportRealNameAction
import com.lorvivik.mwzs.entity.IdCardAddictionEntity
import com.lorvivik.mwzs.ui.base.BaseActivity

class IdCardVerifySuccessHandler(val activity: BaseActivity, val dialog: DialogInterface, val onSuccess: (() -> Unit)?) :
    (IdCardAddictionEntity) -> Unit {
    override fun invoke(it: IdCardAddictionEntity) {
        activity.hideLoading()
        if (it.status == 1) {
            // An inner status other than 0, 1 or 2 matches no branch, so nothing is shown.
            when (it.data.status) {
                // Verified: the cached user is marked as real-name, saved and reported. Then the
                // input dialog closes and onSuccess runs before the success dialog opens.
                0 -> {
                    val user = UserManager.getInstance().userInfo
                    user.isRealName = true
                    UserManager.getInstance().updateUserInfo(user)
                    UserManager.getInstance().userInfo.reportRealNameAction("3")
                    dialog.dismiss()
                    onSuccess?.invoke()
                    DialogUtils.showVerifySuccessDialog(activity, it, dialog)
                }

                // Pending review: the input dialog stays open behind the verifying dialog.
                1 -> {
                    DialogUtils.showVerifyingDialog(activity)
                }

                2 -> {
                    DialogUtils.showVerifyFailedDialog(activity)
                }
            }
        } else {
            DialogUtils.showVerifyFailedDialog(activity)
        }
    }
}
