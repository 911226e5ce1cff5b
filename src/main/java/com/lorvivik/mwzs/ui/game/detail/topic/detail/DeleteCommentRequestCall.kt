/*
 * Builds the network call that posts a reply under a comment.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

// 回复评论请求, 无被回复的回复时 reply_id 传 "0"
class DeleteCommentRequestCall(val block: DeleteCommentBlock) : () -> Observable<DataResp<Any>> {
    /**
     * Also forwards the 1/0 isReplyEnabled flag, in the same way as the top-level comment call.
     */
    override fun invoke(): Observable<DataResp<Any>> {
        return ApiClient.instance.collectApi()
            .replyToComment(
                block.comment.comment_id, block.text,
                block.reply?.reply_id ?: "0",
                if (block.activity.isReplyEnabled) 1 else 0
            )
    }
}
