/*
 * Registers the success handler and then the followUser request on a RequestBuilder, so one call
 * toggles whether the user follows the post author. On success, the post's isFollow flag as it
 * stood before the request picks the direction. That flag is then flipped, and the header and
 * sticky follow buttons get matching text and colours. Event 70 is posted afterwards with the
 * author's member_id and the new flag. The toggle assumes isFollow still matches the server state
 * when the response arrives.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.widget.TextView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.FollowUserData
import com.lorvivik.mwzs.ext.colorOf
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.EventBusUtils as EventBus

/**
 * FollowClickSetup - Configures the follow/unfollow request for the post author and updates
 * the follow buttons once it succeeds.
 */
class FollowClickSetup(
    private val activity: PostDetailActivity2,
    private val followType: Int
) {

    fun configure(receiver: BaseActivity.RequestBuilder<Any>) {
        receiver.onSuccess {
            // true means the request was an unfollow, so the flag goes to false and both buttons
            // return to "+关注" in the main text colour.
            if (PostDetailActivity2.getPostInfo(activity).isFollow) {
                showToast("已取消关注")
                PostDetailActivity2.getPostInfo(activity).isFollow = false
                PostDetailActivity2.getHeader(activity).findViewById<TextView>(R.id.tv_follow).text = "+关注"
                activity.findViewById<TextView>(R.id.tv_follow_stick).text = "+关注"
                // The header and sticky buttons are updated with the same values so they never
                // disagree.
                with(PostDetailActivity2.getHeader(activity).findViewById<RTextView>(R.id.tv_follow)) {
                    helper.A0(colorOf(R.color.text_color_main))
                    helper.T2(colorOf(R.color.text_color_main))
                }
                with(activity.findViewById<RTextView>(R.id.tv_follow_stick)) {
                    helper.A0(colorOf(R.color.text_color_main))
                    helper.T2(colorOf(R.color.text_color_main))
                }
            } else {
                showToast("关注成功")
                PostDetailActivity2.getPostInfo(activity).isFollow = true
                // A follow sets both buttons to "已关注" and applies color_DFDFDF to each.
                PostDetailActivity2.getHeader(activity).findViewById<TextView>(R.id.tv_follow).text = "已关注"
                activity.findViewById<TextView>(R.id.tv_follow_stick).text = "已关注"
                with(PostDetailActivity2.getHeader(activity).findViewById<RTextView>(R.id.tv_follow)) {
                    helper.A0(colorOf(R.color.color_DFDFDF))
                    helper.T2(colorOf(R.color.color_DFDFDF))
                }
                with(activity.findViewById<RTextView>(R.id.tv_follow_stick)) {
                    helper.A0(colorOf(R.color.color_DFDFDF))
                    helper.T2(colorOf(R.color.color_DFDFDF))
                }
            }
            // This runs after the flag is flipped, so listeners receive the new follow state.
            EventBus.post(
                Event(
                    70,
                    FollowUserData(PostDetailActivity2.getPostInfo(activity).member_id, PostDetailActivity2.getPostInfo(activity).isFollow)
                )
            )
        }

        // followType is passed through unchanged from the constructor, and the target is always
        // the post author's member_id.
        receiver.request { ApiClient.instance.apiService.followUser(followType, PostDetailActivity2.getPostInfo(activity).member_id) }
    }
}
