/*
 * Bundles the target comment, the optional reply being answered and the text. It then registers
 * the reply request and its success handler.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.ui.base.BaseActivity

// 回复评论的请求配置
class DeleteCommentBlock(
    val activity: GameTopicPostDetailActivity,
    val comment: TopicPostCmtEntity,
    val reply: TopicPostCmtReplyEntity?,
    val text: String
) : (BaseActivity.ConfigCallbacks<Any>) -> Unit {

    /**
     * The request factory reads comment, reply and text from this block only when it is invoked.
     */
    override fun invoke(receiver: BaseActivity.ConfigCallbacks<Any>) {
        receiver.success(DeleteCommentSuccessAction(this))
        receiver.request(DeleteCommentRequestCall(this))
    }
}
