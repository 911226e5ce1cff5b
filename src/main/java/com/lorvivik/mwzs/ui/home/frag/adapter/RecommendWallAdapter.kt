/*
 * Binds one game comment card per row: the game's download button, tags, logo and name, the
 * author's avatar and nickname, the rating, the comment text with an optional badge, up to three
 * media thumbnails, and reply and like counters. Every part is set on each bind, including the
 * empty, zero and not-liked cases. This matters because the adapter reuses row views, and a value
 * left unset would show whatever an earlier item put there. Taps on the row's interactive children
 * are registered here, not handled here.
 */
package com.lorvivik.mwzs.ui.home.frag.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.utils.SpanUtils
import com.willy.ratingbar.ScaleRatingBar

class RecommendWallAdapter : BaseSingleItemAdapter<GameCmtEntity>(R.layout.item_recommend_wall) {

    override fun convert(helper: BaseViewHolder, item: GameCmtEntity) {
        // The nested download entity feeds the download button, the tag setup and most of the
        // header texts below.
        val entity = item.download
        helper.getView<DownloadTextView>(R.id.btn_download0).setGameDownloadEntity(entity)
        entity.setupGameTags(helper)
        helper.getView<ImageView>(R.id.iv_avatar).loadDefaultAvatar(item.head_portrait)

        // The boolean passed for tv_play_time is false when play_game_time is null or 0, so a
        // missing duration counts as zero time.
        helper.loadRoundedImage(R.id.iv_logo0, item.download.thumb)
                .setText(R.id.tv_name0, item.download.title)
                .setGone(R.id.iv_gift, item.download.hasGift)
                .setText(R.id.tv_size, item.download.onedesc)
                .setText(R.id.tv_play_time, "游戏时长 ${item.play_game_time_str}")
                .setGone(R.id.tv_play_time, (item.play_game_time ?: 0L) > 0L)
                .setText(R.id.tv_nick_name, item.nickname)
                .addOnClickListener(R.id.tv_praise)
                .addOnClickListener(R.id.iv_0)
                .addOnClickListener(R.id.iv_1)
                .addOnClickListener(R.id.iv_2)
                .addOnClickListener(R.id.tv_comment_num)
                .addOnClickListener(R.id.iv_avatar)
                .addOnClickListener(R.id.tv_nick_name)
                .addOnClickListener(R.id.ctl_item_0)
                .getView<ScaleRatingBar>(R.id.ratingbar).rating = item.user_score

        // The flag passed for the divider differs only for the row at adapter position 0.
        helper.setGone(R.id.divider, helper.adapterPosition != 0)

        val tvCont = helper.getView<TextView>(R.id.tv_content)
        // isJiaJing is checked first, so a comment flagged both ways gets only that badge. Each
        // badge is an image span followed by a space and the content.
        val cont = when {
            item.isJiaJing -> SpanUtils.with("a")
                    .appendImage(R.drawable.ic_game_cmt_jingxuan)
                    .append(" ${item.content}")
                    .create()
            item.isAnliWall -> SpanUtils.with("a")
                    .appendImage(R.drawable.ic_game_cmt_anli_wall)
                    .append(" ${item.content}")
                    .create()
            else -> item.content
        }
        tvCont.text = cont

        //动态图显示
        if (item.media_list.isNullOrEmpty()) {
            helper.setGone(R.id.iv_0, false)
                    .setGone(R.id.iv_1, false)
                    .setGone(R.id.iv_2, false)
                    .setGone(R.id.tv_num, false)
        } else {
            // The first three slots follow the list size, and tv_num shows the total only past
            // three. For example, five media shows all three thumbnails and the text "5".
            helper.setVisible(R.id.iv_0, item.media_list.size > 0)
                    .setVisible(R.id.iv_1, item.media_list.size > 1)
                    .setVisible(R.id.iv_2, item.media_list.size > 2)
                    .setVisible(R.id.tv_num, item.media_list.size > 3)
                    .setText(R.id.tv_num, "${item.media_list.size}")
            val size = item.media_list?.size ?: 0
            // Loads one image per visible slot. With size above 2, only the first three entries
            // are used.
            if (size > 2) {
                helper.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(item.media_list[0])
                helper.getView<ImageView>(R.id.iv_1).loadImageWithColorPlaceholder(item.media_list[1])
                helper.getView<ImageView>(R.id.iv_2).loadImageWithColorPlaceholder(item.media_list[2])
            } else if (size == 1) {
                helper.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(item.media_list[0])
            } else if (size == 2) {
                helper.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(item.media_list[0])
                helper.getView<ImageView>(R.id.iv_1).loadImageWithColorPlaceholder(item.media_list[1])
            }
        }

        // Caps the reply count display. For example, 120 shows "99+", 0 or a negative value shows
        // the "评论" label, and 42 shows "42".
        helper.getView<TextView>(R.id.tv_comment_num).text = when {
            item.reply_list_num > 99 -> "99+"
            item.reply_list_num <= 0 -> "评论"
            else -> "${item.reply_list_num}"
        }

        val tvPraise = helper.getView<TextView>(R.id.tv_praise)
        // Uses the same capping as replies. A count of 0 or less falls back to the "赞" label.
        tvPraise.text = if (item.praise_num > 99) "99+" else {
            if (item.praise_num <= 0) "赞" else "${item.praise_num}"
        }
        // The color and the leading icon both depend on isLike and are set in both states, so a
        // recycled row does not keep the liked look.
        tvPraise.setTextColor(ContextCompat.getColor(mContext, if (item.isLike) R.color.common_blue else R.color.text_color_title))
        tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, if (item.isLike) R.drawable.ic_game_topic_dynamic_liked else R.drawable.ic_game_topic_dynamic_like_nor), null, null, null)
    }

}
