/*
 * Click listener that asks the activity to preview the push comment's media_list, starting at
 * index 1.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity

internal class PushMediaClickListener1(
    private val comment: GameTopicPostItemEntity.PushComment,
    private val activity: PostDetailActivity2
) :  View.OnClickListener {
    override fun onClick(v: View?) {
        activity.previewMedias(1, comment.media_list)
    }
}
