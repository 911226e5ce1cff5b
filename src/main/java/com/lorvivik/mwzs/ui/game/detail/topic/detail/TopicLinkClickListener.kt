/*
 * Opens the topic page for the post's topic_id when tapped, using the activity's pageContext.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity

/**
 * 打开话题页
 */
internal class TopicLinkClickListener(private val item: GameTopicPostItemEntity, private val activity: GameTopicPostDetailActivity,
        private val extraItem: GameTopicPostItemEntity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The id comes from item, so the topic that opens belongs to the post this listener was
        // built for.
        GameTopicActivity.openTopic(activity.pageContext, item.topic_id)
    }
}
