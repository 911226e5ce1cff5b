/*
 * Builds the network call that posts a new top-level comment on the activity's current post.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

// 发表评论请求
class CommentRequestCall(val block: CommentRequestBlock) : () -> Observable<DataResp<Any>> {
    /**
     * Sends the topic id, the post id, the typed text and a 1/0 flag from isReplyEnabled, which
     * SwitchCheckedListener keeps in step with the dialog switch.
     */
    override fun invoke(): Observable<DataResp<Any>> {
        return ApiClient.instance.collectApi()
            .addComment(block.activity.postEntity.topic_id, block.activity.postEntity.id, block.content, if (block.activity.isReplyEnabled) 1 else 0)
    }
}
