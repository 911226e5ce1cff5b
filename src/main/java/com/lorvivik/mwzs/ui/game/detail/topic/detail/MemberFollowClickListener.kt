/*
 * On click, opens the profile for the post's member_id through ImageLoader.openMemberProfile, with
 * the activity's host context as the starting context.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity

class MemberFollowClickListener(
    private val post: GameTopicPostItemEntity,
    private val activity: PostDetailActivity2,
    private val item: GameTopicPostItemEntity
) : View.OnClickListener {

    override fun onClick(view: View) {
        ImageLoader.openMemberProfile(activity.getHostContext(), post.member_id)
    }

}
