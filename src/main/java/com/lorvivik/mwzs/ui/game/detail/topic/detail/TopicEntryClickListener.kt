/*
 * On click, opens GameTopicActivity for the post's topic_id, starting it from the activity's host
 * context instead of the clicked view.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity

class TopicEntryClickListener(
    private val post: GameTopicPostItemEntity,
    private val activity: PostDetailActivity2,
    private val item: GameTopicPostItemEntity
) : View.OnClickListener {

    override fun onClick(view: View) {
        GameTopicActivity.start(activity.getHostContext(), post.topic_id)
    }

}
