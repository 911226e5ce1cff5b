/*
 * Shows one community activity per row with a status icon, a rounded thumbnail, a title and a
 * start-to-end time line. The time line is greyed out once the activity has ended. Tapping a row
 * opens PostDetailActivity with that row's id.
 */
package com.lorvivik.mwzs.ui.home.community.activity

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.PostActivityEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.utils.DateUtils

class CommunityActivityAdapter : BaseSingleItemAdapter<PostActivityEntity>(R.layout.item_comunity_time_limit_activity) {

    init {
        // The entity is read from data at click time, so the id matches the list as it stands
        // after any refresh or load of more pages.
        setOnItemClickListener { _, _, position ->
            PostDetailActivity.start(mContext, data[position].id)
        }
    }

    override fun convert(helper: BaseViewHolder, item: PostActivityEntity) {

        val ivStatus = helper.getView<ImageView>(R.id.iv_status)

        // The first true check wins; if no status check holds, the icon view is not touched.
        when {
            item.getStatusStarting() -> ivStatus.setImageResource(R.drawable.ic_activity_running)
            item.getStatusNotStart() -> ivStatus.setImageResource(R.drawable.ic_activity_unstart)
            item.getStatusEnd() -> ivStatus.setImageResource(R.drawable.ic_activity_finished)
        }
        helper.setRoundedImage(
                com.lihang.R.id.image,
                item.activity_thumb,
                crossFade = true
        ).setText(com.lorvivik.libumeng.R.id.tv_title, item.title)

        val rTextView = helper.getView<RTextView>(R.id.tv_subtitle)
        // Both timestamps use the pattern yyyy-MM-dd HH:mm and are joined by 至 after the 活动时间:
        // prefix.
        rTextView.text = "活动时间:" + DateUtils.FORMATTER.formatTimestamp(item.activity_start, "yyyy-MM-dd HH:mm") + "至" + DateUtils.FORMATTER.formatTimestamp(item.activity_end, "yyyy-MM-dd HH:mm")
        // Only ended activities get color_999999; not-started, running and unmatched statuses all
        // get color_FA6400.
        rTextView.setTextColor(getColorRes(if (item.getStatusEnd()) R.color.color_999999 else R.color.color_FA6400))
    }

}
