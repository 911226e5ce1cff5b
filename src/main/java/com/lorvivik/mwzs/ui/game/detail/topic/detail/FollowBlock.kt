/*
 * Request config for the follow call on the post's author; type is passed to the API unchanged.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.ui.base.BaseActivity

// 关注/取消关注的请求配置
class FollowBlock(
    val activity: GameTopicPostDetailActivity,
    val type: Int
) : (BaseActivity.ConfigCallbacks<Any>) -> Unit {

    override fun invoke(receiver: BaseActivity.ConfigCallbacks<Any>) {
        receiver.success(FollowSuccessAction(this))
        receiver.request(FollowRequestCall(this))
    }
}
