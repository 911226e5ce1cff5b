/*
 * Binds each reply entity to one list row, filling in the avatar, styled content, time, device
 * info, author badge and like count. The ownerId field chooses which rows get the floor-owner
 * badge. Clicks on the like, delete, avatar and report views are registered so the adapter's
 * item-child click listener can handle them.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setDrawableLeft as setLeftDrawable
import com.lorvivik.mwzs.ext.setDrawableRight as setRightDrawable
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.ext.getColorRes

/**------------------------------------------------------------------------------------------------
 * [GameCmtReplyAdapter] 游戏评论回复列表适配器
 *------------------------------------------------------------------------------------------------*/
class GameCmtReplyAdapter : BaseSingleItemAdapter<GameCmtReplyEntity>(R.layout.item_game_cmt_reply) {

    /**
     * Rows whose member_id equals this value get the floor-owner badge, unless the manager or
     * official badge applies first.
     */
    var ownerId: String? = ""

    private fun buildContent(entity: GameCmtReplyEntity): SpannableStringBuilder {
        // A reply is built as 回复@, then the target's nickname with common_blue applied, then a
        // space and a full-width colon, then the content. A non-reply shows its content alone.
        return when (entity.isReply) {
            true -> SpanUtils.getBuilder("回复@")
                .append(entity.reply_member_nickname)
                .setForegroundColor(getColorRes(R.color.common_blue))
                .append(" ")
                .append("：")
                .append(entity.content)
                .create()

            false -> SpanUtils.getBuilder(entity.content)
                .create()
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameCmtReplyEntity) {
        helper.getView<ImageView>(R.id.iv_avatar).loadDefaultAvatar(item.member_head_portrait)
        // The version falls back to 未知 when dev_sdk is empty, and the model falls back to Android
        // when dev_model is empty or getShowModel() is false. The divider's visibility depends on
        // whether this row is the first data row, meaning its adapterPosition equals
        // headerLayoutCount.
        helper.setText(R.id.tv_content, buildContent(item))
            .setText(R.id.tv_publish_time, item.create_time_str.toString())
            .setText(R.id.tv_version, if (TextUtils.isEmpty(item.dev_sdk)) "未知" else item.dev_sdk)
            .setText(R.id.tv_model, if (TextUtils.isEmpty(item.dev_model) || !item.getShowModel()) "Android" else item.dev_model)
            .setText(R.id.tv_report, if (item.isMine) "删除" else "举报")
            .addOnClickListener(R.id.tv_likes)
            .addOnClickListener(R.id.iv_delete)
            .addOnClickListener(R.id.iv_avatar)
            .addOnClickListener(R.id.tv_report)
            .setVisible(R.id.iv_head_frame, item.head_portrait_frame.isNotEmpty())
            .setImageSource(R.id.iv_head_frame, item.head_portrait_frame)
            .setGone(R.id.divider, helper.adapterPosition != headerLayoutCount)
        helper.getView<TextView>(R.id.tv_nick).run {
            text = item.member_nickname
            // Badges are checked in order: manager or official first, then floor owner, then the
            // viewer's own reply. If none applies, the right drawable is cleared with null.
            val drawable = when {
                item.isManager || item.isOfficial -> R.drawable.ic_game_cmt_offcial_reply.getDrawableResWithDefaults()
                ownerId == item.member_id -> R.drawable.ic_cmt_label_floor_owner.getDrawableResWithDefaults()
                item.isMine -> R.drawable.ic_cmt_label_mine.getDrawableResWithDefaults()
                else -> null
            }
            setRightDrawable(drawable)
        }
        helper.getView<TextView>(R.id.tv_likes).run {
            // For example, 100 shows 99+, 0 or a negative count shows 赞, and 42 shows 42.
            text = when {
                item.praise_num > 99 -> "99+"
                item.praise_num <= 0 -> "赞"
                else -> item.praise_num.toString()
            }
            // Liked rows use the blue text colour and the liked icon; other rows use the title
            // colour and the default like icon.
            setTextColor(ContextCompat.getColor(mContext, if (item.isLike) R.color.common_blue else R.color.text_color_title))
            setLeftDrawable(ContextCompat.getDrawable(mContext, if (item.isLike) R.drawable.ic_game_topic_dynamic_liked else R.drawable.ic_game_topic_dynamic_like_nor))
        }
    }
}
