/*
 * On click, opens the profile of the post's member_id via ImageLoader.openMemberProfile, using the
 * activity's host context rather than the view's.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity

class MemberAvatarClickListener(
    private val post: GameTopicPostItemEntity,
    private val activity: PostDetailActivity2,
    private val item: GameTopicPostItemEntity
) : View.OnClickListener {

    override fun onClick(view: View) {
        ImageLoader.openMemberProfile(activity.getHostContext(), post.member_id)
    }

}
