/*
 * Sends a follow or unfollow request for the post's topic, asking for the opposite of its current
 * follow state.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

/**
 * 关注话题
 */
private class FollowTopicRequest(private val activity: PostDetailActivity) : () -> Observable<DataResp<Any>> {

    /**
     * Example: isFollowTopic true sends follow = 0, and false sends 1.
     */
    override fun invoke() =
        ApiManager.getInstance().userService.followTopic(
                activity.mPostEntity.topic_id,
                follow = if (activity.mPostEntity.isFollowTopic) 0 else 1)

}
