/*
 * Shows a success toast, then finishes the PostDetailActivity it was given.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.ext.showToast

/**
 * 删除成功
 */
private class FinishAfterDeleteAction(private val activity: PostDetailActivity) : () -> Unit {

    override fun invoke() {
        showToast("删除成功！（运营）")
        activity.finish()
    }

}
