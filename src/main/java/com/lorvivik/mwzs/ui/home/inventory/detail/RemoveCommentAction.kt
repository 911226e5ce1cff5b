package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.common.showToast
import kotlin.jvm.internal.Lambda

// Runs after a comment was posted: notifies the user and drops the cached entries.
class RemoveCommentAction(
    private val activity: InventoryDetailActivity,
    private val commentId: String,
    private val replyId: String?
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        activity.clearCommentInput()
        showToast("评论成功，审核通过后即可查看")
        activity.cacheMap.remove(commentId)
        // replyId is optional; when it is null only the comment's own cache entry is removed.
        replyId?.let { activity.cacheMap.remove(it) }
    }
}
