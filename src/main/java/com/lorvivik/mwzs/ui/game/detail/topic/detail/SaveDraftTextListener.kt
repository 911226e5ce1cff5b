/*
 * Saves the dialog text as a draft in the activity's cache on every text change.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.text.Editable

// 按评论/回复 id 保存草稿, 都没有时按帖子保存
class SaveDraftTextListener(val block: DraftTextBlock) : (Editable?) -> Unit {
    /**
     * The key is comment_id if set, then reply_id, then cmt: plus postId. For example, no comment
     * and reply_id r5 gives key r5. A null Editable is stored as the text "null", because Kotlin's
     * toString on null returns that.
     */
    override fun invoke(e: Editable?) {
        block.inflater.activity.cmtCache.put(
            block.inflater.comment?.comment_id ?: block.inflater.reply?.reply_id ?: "cmt:"+ block.inflater.activity.postId,
            e.toString()
        )
    }
}
