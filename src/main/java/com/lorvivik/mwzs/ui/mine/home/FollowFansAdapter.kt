/*
 * Binds follow/fan rows and handles taps on them. It is shared by both the fans list and the
 * followed-users list. Tapping a row opens the viewer's own home page or another member's page.
 * Tapping the follow button sends a follow or unfollow request through the activity's launch
 * helper. Only after that request succeeds does it flip the entity's follow flag and redraw that
 * one row.
 */
package com.lorvivik.mwzs.ui.mine.home

import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.FollowUserEntity
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity

/**
 * The activity is passed in so that network calls run through its launch scope.
 */
class FollowFansAdapter(val activity: BaseActivity) : BaseSingleItemAdapter<FollowUserEntity>(R.layout.item_my_follow_user) {
    init {
        // Child clicks fire only for views registered with addOnClickListener in convert, which
        // here is tv_follow.
        setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_follow) toggleFollow(position)
        }
        setOnItemClickListener { _, _, position ->
            if (data[position].isMine) {
                MyHomeActivity.start(mContext)
            } else {
                OtherHomeActivity.start(mContext, data[position].member_id)
            }
        }
    }

    /**
     * Does nothing unless ensureLoggedIn passes, and refuses to act on the viewer's own entry.
     */
    private fun toggleFollow(position: Int) {
        if (ensureLoggedIn()) {
            val entity = data[position]
            if (entity.isMine) {
                "不能关注自己喔~".showToast()
                return
            }
            // onSuccess is declared before request, but it reads isFollow only after the response.
            // For example, with isFollow true the request sends 2, and success then sets it to
            // false and shows the unfollow toast.
            activity.launch<Any> {
                onSuccess {
                    if (entity.isFollow) {
                        entity.setFollow(false)
                        "已取消关注".showToast()
                    } else {
                        entity.setFollow(true)
                        "关注成功".showToast()
                    }
                    // Refreshes only this position instead of rebinding the whole list.
                    notifyItemPartChanged(position)
                }
                // 2 unfollows an already followed user, 1 follows
                request { ApiManager.getInstance().getAuthService().followUser(if (entity.isFollow) 2 else 1, entity.member_id) }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: FollowUserEntity) {
        helper.setImageUrl(R.id.iv_avatar, item.head_portrait)
                .setText(R.id.tv_nick_name, item.nickname)
                .setText(R.id.tv_sign, item.signature)
                .addOnClickListener(R.id.tv_follow)

        val followText = helper.getView<RTextView>(R.id.tv_follow)
        val isFollow = item.isFollow
        // Followed rows get grey border and text, unfollowed rows get blue, matching the label set
        // below.
        followText.helper.setBorderColorNormal(if (isFollow) R.color.color_BDBDBD.getColorRes() else R.color.common_blue.getColorRes())
        followText.helper.setTextColorNormal(if (isFollow) R.color.color_BDBDBD.getColorRes() else R.color.common_blue.getColorRes())
        followText.text = if (isFollow) "已关注" else "+关注"
    }
}
