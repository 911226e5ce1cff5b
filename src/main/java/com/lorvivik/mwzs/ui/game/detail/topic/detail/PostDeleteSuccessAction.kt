/*
 * Confirms a successful delete with a message, then finishes the detail activity.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.ext.showMessage

private class PostDeleteSuccessAction(private val activity: PostDetailActivity) : () -> Unit {
    override fun invoke() {
        "删除成功！".showMessage()
        activity.finish()
    }
}
