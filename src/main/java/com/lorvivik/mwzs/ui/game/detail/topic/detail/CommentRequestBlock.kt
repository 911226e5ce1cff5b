/*
 * Sets up the request that posts a comment. It gives the caller a success handler and a request
 * factory, and both hold this block so they can reach the activity and the text.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.ui.base.BaseActivity

// 发表评论的请求配置
class CommentRequestBlock(
    val activity: GameTopicPostDetailActivity,
    val content: String
) : (BaseActivity.ConfigCallbacks<Any>) -> Unit {

    /**
     * Both callbacks get this block, so they read the activity and the content only when the
     * request runs.
     */
    override fun invoke(receiver: BaseActivity.ConfigCallbacks<Any>) {
        receiver.success(CommentSuccessAction(this))
        receiver.request(CommentRequestCall(this))
    }
}
