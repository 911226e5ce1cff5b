/*
 * When a share call succeeds, raises the post's local share count by one and refreshes the share
 * label.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.widget.TextView
import com.lorvivik.mwzs.R

class SharePostSuccessHandler(private val activity: PostDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.mPostEntity.share_num += 1
        // The label shows the count when it is positive and the word for share otherwise. After
        // the increment, a count of 0 becomes 1.
        activity.findViewById<TextView>(R.id.tv_share_num).text =
                if (activity.mPostEntity.share_num > 0) activity.mPostEntity.share_num.toString() else "分享"
    }
}
