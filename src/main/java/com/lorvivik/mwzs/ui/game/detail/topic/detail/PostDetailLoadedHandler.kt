/*
 * Handles a loaded post: it binds the entity to the activity, switches the state view to its
 * content, then starts loading comments.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView

class PostDetailLoadedHandler(private val activity: PostDetailActivity) : (GameTopicPostItemEntity) -> Unit {
    override fun invoke(entity: GameTopicPostItemEntity) = onPostLoaded(entity)

    /**
     * 请求帖子详情信息接口成功回调 Block
     */
    private fun onPostLoaded(it: GameTopicPostItemEntity) {
        // Because the comment load is chained here, it starts only after the detail request
        // succeeds and the post has been bound.
        activity.bindPostEntity(it)
        activity.findViewById<SimpleMultiStateView>(R.id.stateView_post_detail).showContent()
        // 开始加载评论列表
        activity.loadCommentList()
    }
}
