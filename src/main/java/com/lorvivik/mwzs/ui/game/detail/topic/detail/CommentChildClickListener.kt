/*
 * Routes taps on child views of comment rows to actions on PostDetailActivity2. Each branch reads
 * the TopicPostCmtEntity at the tapped position from postCmtAdapter's data. From there it opens a
 * user home, deletes or reports the comment, likes it, previews its media, or expands its replies.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.topic.helper.TopicCommentActions
import com.lorvivik.mwzs.utils.ViewUtils

internal class CommentChildClickListener(
    private val postCmtAdapter: PostCmtAdapter,
    private val activity: PostDetailActivity2
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View, position: Int) {
        when (v.id) {
            // The avatar, reply count hint, username and reply summary all open the commenter's
            // home page, keyed by member_id.
            R.id.iv_user_icon -> ImageLoader.openUserHome(activity, (postCmtAdapter.data[position] as TopicPostCmtEntity).member_id)
            R.id.tv_reply_count_hint, R.id.tv_username, R.id.tv_reply_summary -> {
                ImageLoader.openUserHome(activity, (postCmtAdapter.data[position] as TopicPostCmtEntity).member_id)
            }
            R.id.tv_report -> {
                val cmt = postCmtAdapter.data[position] as TopicPostCmtEntity

                // The user's own comment can be deleted after a confirmation. Anyone else's
                // comment opens the report screen, but only once checkLogin passes.
                if (cmt.isMine) {
                    TopicCommentActions.confirmDelete(activity) {
                        activity.deleteCommendAt(position)
                    }
                } else {
                    if (activity.checkLogin()) {
                        GameQuOrCmtReportActivity.start(activity.getContext(), commentEntity = cmt)
                    }
                }

            }
            // Neither the animation nor the like handling runs unless checkLogin returns true.
            R.id.iv_like -> if (activity.checkLogin()) {
                ViewUtils.playLikeAnimation(v)
                activity.doneRealReplyAt(position)
            }
            // The three media views map to slots 0, 1 and 2, passed to previewCmtMedia with the
            // tapped view.
            R.id.m3_posterframe_imageview -> activity.previewCmtMedia(position, 0, v)
            R.id.m3_episode_imageview -> activity.previewCmtMedia(position, 1, v)
            R.id.m3_timestamp_textview -> activity.previewCmtMedia(position, 2, v)
            // Sets showMoreReply and refreshes just that row through activity.cmtAdapter.
            R.id.tv_load_more -> {
                (activity.cmtAdapter.data[position] as TopicPostCmtEntity).showMoreReply = true
                activity.cmtAdapter.notifyItemPartChanged(position)
            }
        }
    }
}
