/*
 * Click listener that opens the home page for the push comment's member_id, through
 * ImageLoader.openUserHome in the given activity.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity

internal class PushReplyMemberClickListener(
    private val comment: GameTopicPostItemEntity.PushComment,
    private val activity: PostDetailActivity2
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ImageLoader.openUserHome(activity, comment.member_id)
    }
}
