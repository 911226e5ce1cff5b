/*
 * Click listener that opens the topic screen for entity.topic_id, using the activity's context.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity

class OpenTopicClickListener(private val entity: GameTopicPostItemEntity, private val activity: PostDetailActivity2,
                private val entity1: GameTopicPostItemEntity) :  View.OnClickListener {
    /**
     * The clicked view is not read.
     */
    override fun onClick(v: View?) {GameTopicActivity.start(activity.getContext(), entity.topic_id)}
}
