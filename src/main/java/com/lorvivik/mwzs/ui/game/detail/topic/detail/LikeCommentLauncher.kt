/*
 * Sets up a launch scope that likes or unlikes one comment. It turns off the loading indicator,
 * registers a success handler bound to this comment and position, then supplies the matching
 * request.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.ui.base.BaseActivity

/**
 * 点赞评论 Block
 */
class LikeCommentLauncher(
    private val comment: TopicPostCmtEntity,
    private val activity: PostDetailActivity,
    private val position: Int
) : Function1<BaseActivity.LaunchScope<Any>, Unit> {
    override fun invoke(scope: BaseActivity.LaunchScope<Any>) = launchLikeComment(scope)

    private fun launchLikeComment(scope: BaseActivity.LaunchScope<Any>) {
        with(scope) {
            showLoading = false
            // The handler flips the comment's like flag only after the call succeeds. So when the
            // request reads isLike, it still sees the state from before the toggle.
            onSuccess(LikeCommentSuccessHandler(comment, activity, position))
            request(LikeCommentRequest(comment))
        }
    }
}
