/*
 * Shows a success toast once feedback submission succeeds and ignores the response value.
 */
package com.lorvivik.game2333.ui.game.detail.info

import com.lorvivik.mwzs.utils.toast.ToastUtil

object FeedbackSuccessCallback : (Any) -> Unit {
    override fun invoke(it: Any) {
        ToastUtil.show("反馈提交成功")
    }
}
