/*
 * When a post like call succeeds, flips the post's like flag, shows a toast with the result and
 * has the activity redraw its like state.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.ext.showToast

class LikePostSuccessHandler (private val activity: PostDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.mPostEntity.setLikeReverse()
        showToast(if (activity.mPostEntity.isLike) "点赞成功" else "取消点赞")
        activity.updateLikeState(activity.mPostEntity)
    }
}
