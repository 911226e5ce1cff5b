/*
 * After a comment posts, clears the input, says the comment appears after review, and drops the
 * cached comment entry.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.ext.showMessage

class CommentSuccessAction(private val activity: InventoryDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.clearCommentInput()
        "评论成功，审核通过后即可查看".showMessage()

        // 清除缓存
        activity.cacheMap.remove("cmt:${activity.id}")
    }
}
