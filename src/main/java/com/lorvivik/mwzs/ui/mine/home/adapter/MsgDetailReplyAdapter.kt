/*
 * Binds the replies shown on a message's detail screen, one reply per row. convert fills the
 * avatar, name, time, device labels and head frame. It takes the content text from
 * buildContentText, which adds a mention of the replied-to member when the reply answers another
 * reply.
 */
package com.lorvivik.mwzs.ui.mine.home.adapter

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.SpanUtils as SpannableStringUtils

class MsgDetailReplyAdapter : BaseSingleItemAdapter<TopicPostCmtReplyEntity>(R.layout.item_msg_board_detail_reply) {

    /**
     * A reply to a reply reads "回复@B ：content", and only B is blue, because setForegroundColor
     * styles the segment appended just before it; any other reply gets its content wrapped
     * unchanged.
     */
    private fun buildContentText(entity: TopicPostCmtReplyEntity): SpannableStringBuilder {
        return if (entity.isReplyToMsgReply) {
            SpannableStringUtils
                .with("回复@")
                .append(entity.reply_member_nickname)
                .setForegroundColor(getColorRes(R.color.common_blue))
                .append(" ")
                .append("：")
                .append(entity.content)
                .create()
        } else {
            SpannableStringUtils.with(entity.content).create()
        }
    }

    override fun convert(helper: BaseViewHolder, item: TopicPostCmtReplyEntity) {
        val replyheadPortrait = if (item.member_head_portrait.isNotEmpty()) item.member_head_portrait else ""
        // Content visibility is judged on the raw content, so a reply with empty content stays
        // hidden even when buildContentText would have added the mention prefix.
        helper.loadAvatar(R.id.iv_head, replyheadPortrait)
            .setGone(R.id.tv_invisible_tip, item.isPostBanned)
            .setText(R.id.tv_name, item.member_nickname)
            .setText(R.id.tv_content, buildContentText(item))
            .setGone(R.id.tv_content, item.content.isNotEmpty() )
            .setText(R.id.tv_time, item.created_rule_time)
            .setText(R.id.tv_platform, if (TextUtils.isEmpty(item.dev_sdk)) "未知" else  item.dev_sdk)
            .setText(R.id.tv_model,  item.dev_model.ifEmpty { "android" })
            .addOnClickListener(R.id.tv_name)
            .setVisible(R.id.iv_head_frame,item.head_portrait_frame.isNotEmpty())
            .setImageSource(R.id.iv_head_frame,item.head_portrait_frame)
            .addOnClickListener(R.id.iv_head)
            .addOnClickListener(R.id.tv_operate)
    }
}
