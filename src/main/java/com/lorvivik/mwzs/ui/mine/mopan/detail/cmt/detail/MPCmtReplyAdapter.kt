/*
 * Binds each comment reply to one row of the reply list, filling in the avatar, optional head
 * frame, reply text, time, device info, action label, nickname badge and like count. The badge
 * depends on the constructor's resourceUpUserId and on the mutable floorOwnerId field. Taps on the
 * like, delete, action and avatar views are registered as child clicks, so whoever listens for
 * item child clicks on this adapter handles them.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.detail

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.ResourceCmtReplyEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.SpanUtils

/**
 * 评论回复列表的适配器
 */
class MPCmtReplyAdapter(private val resourceUpUserId: String) :
        BaseSingleItemAdapter<ResourceCmtReplyEntity>(R.layout.item_game_cmt_reply) {

    /**
     * Checked against each reply's member_id only when a row is bound, so a new value reaches rows
     * already on screen only after they are bound again.
     */
    var floorOwnerId: String? = ""

    /**
     * For a reply to another reply, the text reads like "回复@A ：hi" for nickname A and content hi,
     * with only "A" coloured blue; otherwise it is just the content.
     */
    private fun buildReplyText(item: ResourceCmtReplyEntity): SpannableStringBuilder {
        return if (item.isReply) {
            SpanUtils.with("回复@")
                .append(item.reply_member_nickname)
                .setForegroundColor(getColorRes(R.color.common_blue))
                .append(" ")
                .append("：")
                .append(item.content)
                .create()
        } else {
            SpanUtils.with(item.content).create()
        }
    }

    override fun convert(helper: BaseViewHolder, item: ResourceCmtReplyEntity) {
        val ivHead = helper.getView<ImageView>(R.id.iv_avatar)
        ivHead.loadDefaultAvatar(item.member_head_portrait)
        // The SDK falls back to "未知"; the model shows only when it is non-empty and showModel is
        // set, otherwise "Android". The action reads "删除" for the user's own reply and "举报"
        // otherwise. The divider is gone for the first row after the headers and shown for every
        // other row.
        helper.setText(2131298271, buildReplyText(item))
            .setText(R.id.tv_time, item.formatTimeStamp())

            .setVisible(2131297031, item.head_portrait_frame.isNotEmpty())
            .setImageSource(2131297031, item.head_portrait_frame)
            .setText(R.id.tvSdk, if (TextUtils.isEmpty(item.dev_sdk)) "未知" else item.dev_sdk)
            .setText(
                R.id.tv_mobile,
                if (!TextUtils.isEmpty(item.dev_model) && item.showModel) item.dev_model else "Android"
            )
            .setText(R.id.tv_solve, if (item.isMine) "删除" else "举报")
            .addOnClickListener(R.id.tv_like)
            .addOnClickListener(R.id.iv_delete)
            .addOnClickListener(R.id.tv_solve)
            .addOnClickListener(R.id.iv_avatar)
            .setGone(R.id.divider, helper.adapterPosition != headerLayoutCount)

        helper.getView<TextView>(2131298511)
            .apply {
                text = item.member_nickname
                // Only one badge is shown, in this order: own reply, then up owner, then floor
                // owner. Null clears any badge left on a recycled row.
                val drawable: Drawable? = when {
                    item.isMine -> getDrawableResWithDefaults(R.drawable.ic_cmt_my)
                    item.isUpOwner(resourceUpUserId) -> getDrawableResWithDefaults(R.drawable.ic_cmt_up)
                    floorOwnerId == item.member_id -> getDrawableResWithDefaults(R.drawable.ic_cmt_label_floor_owner)
                    else -> null
                }
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            }

        helper.getView<TextView>(R.id.tv_like)
            .apply {
                text = item.praise_num.toString()
                // Colour and icon are both set on every bind, so a recycled row never keeps the
                // previous reply's like state.
                setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (item.isLike) R.color.common_blue else R.color.text_color_title
                    )
                )
                val drawable = if (item.isLike) {
                    R.drawable.ic_liked
                } else {
                    R.drawable.ic_like_nor
                }
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        mContext,
                        drawable
                    ), null, null, null
                )
            }
    }
}
