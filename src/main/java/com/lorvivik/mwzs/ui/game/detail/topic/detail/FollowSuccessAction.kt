/*
 * Updates the local follow state once the follow request succeeds, then announces the change on
 * the event bus.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.utils.toast.ToastUtil
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.FollowUserData
import com.lorvivik.mwzs.utils.EventBusUtils

class FollowSuccessAction(val block: FollowBlock) : () -> Unit {
    override fun invoke() {
        val activity = block.activity
        val postEntity = activity.postEntity
        // The branch flips the current isFollow flag rather than reading block.type, so the toast
        // and label follow the locally held state.
        if (postEntity.isFollow) {
            ToastUtil.show("已取消关注")
            postEntity.isFollow = false
            activity.findViewById<RTextView>(R.id.tv_follow).text = "+关注"
        } else {
            ToastUtil.show("关注成功")
            postEntity.isFollow = true
            activity.findViewById<RTextView>(R.id.tv_follow).text = "已关注"
        }
        // Posted after the flip, so listeners get the author's member_id together with the new
        // follow state.
        EventBusUtils.post(Event(70, FollowUserData(postEntity.member_id, postEntity.isFollow)))
    }
}
