/*
 * Applies a completed follow or unfollow locally: flips the post's topic_has_collect flag, sets
 * the toast and header button text to match, then broadcasts the topic id and new follow state on
 * the event bus.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.event.CollectGameTopicData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 * 关注/取消关注 成功
 */
private class FollowTopicAction(private val activity: PostDetailActivity) : () -> Unit {

    override fun invoke() {
        // Any value other than "0" counts as followed and flips to "0".
        if (activity.mPostEntity.topic_has_collect == "0") {
            activity.mPostEntity.topic_has_collect = "1"
        } else {
            activity.mPostEntity.topic_has_collect = "0"
        }
        if (activity.mPostEntity.isFollowTopic) {
            showToast("关注成功")
            activity.mHeader.findViewById<RTextView>(R.id.tv_follow_topic).text = "进入"
        } else {
            showToast("已取消关注")
            activity.mHeader.findViewById<RTextView>(R.id.tv_follow_topic).text = "+关注"
        }

        val data = CollectGameTopicData(activity.mPostEntity.topic_id, activity.mPostEntity.isFollowTopic)
        // Event code 74 carries topic_id and isFollowTopic as read after the flip.
        EventBusUtils.postEvent(Event(74, data))
    }

}
