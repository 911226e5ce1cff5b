/*
 * Binds one comment row of a topic post: the author, text, device label, like state, up to three
 * image thumbnails and a nested list of replies. convert fills each row from a TopicPostCmtEntity
 * and builds a new ReplyAdapter for the nested RecyclerView. A tap on a reply is passed, together
 * with its parent comment, to the callback registered through setOnReplyListener. Avatar,
 * nickname, like, report, load-more and image taps are registered as child clicks, which the
 * hosting screen receives through the adapter's child-click listener.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage as loadUrl
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.ext.isGifFile as isGif
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.resColor
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.SpanBuilder

/**
 * *描述：游戏评论回复区
 */
class GamePostCmtAdapter : BaseSingleItemAdapter<TopicPostCmtEntity>(R.layout.item_post_cmt) {

    /**
     * The callback is read only when a reply is tapped, so it can be set before or after rows are
     * bound. While it is null, reply taps do nothing.
     */
    private var replyListener: ((adapter: ReplyAdapter, pos: Int, item: TopicPostCmtEntity, entity: TopicPostCmtReplyEntity) -> Unit)? =
        null

    override fun convert(helper: BaseViewHolder, item: TopicPostCmtEntity) {
        helper
            .loadAvatar(R.id.iv_head, item.head_portrait)
            .setText(R.id.tv_nickname, item.nickname)
            .setText(R.id.tv_content, item.content)
            .setGone(R.id.tv_content, item.content.isNotEmpty())
            .setGone(R.id.tv_iv0_gif, item.media_list?.isNotEmpty() == true && item.media_list?.get(0).isGif())
            .setGone(R.id.tv_iv1_gif, item.media_list?.size ?: 0 > 1 && item.media_list?.get(1).isGif())
            .setGone(R.id.tv_iv2_gif, item.media_list?.size ?: 0 > 2 && item.media_list?.get(2).isGif())
            .setText(R.id.tv_time, item.time_tip)
            .setGone(R.id.tv_load_more, item.reply_list.size > 3 && !item.showMoreReply)
            .setGone(R.id.rv_reply, !item.reply_list.isNullOrEmpty())
            .setGone(R.id.rv_media, !item.media_list.isNullOrEmpty())
            .setText(R.id.tv_load_more, "展开${item.reply_list.size - 3}条评论")
            .setText(R.id.tv_dev_model, if (TextUtils.isEmpty(item.dev_sdk)) "未知" else item.dev_sdk)
            .setText(R.id.tv_device, if (item.isShowDev) item.dev_model else "Android")
            .setText(R.id.tv_report, if (item.isMine) "删除" else "举报")
            .addOnClickListener(R.id.tv_nickname)
            .setVisible(R.id.iv_head_frame, !item.head_portrait_frame.isNullOrEmpty())
            .setImageSource(R.id.iv_head_frame, item.head_portrait_frame)
            .addOnClickListener(R.id.iv_head)
            .addOnClickListener(R.id.tv_supporting)
            .addOnClickListener(R.id.tv_report)
            .addOnClickListener(R.id.tv_load_more)
            .addOnClickListener(R.id.iv_0)
            .addOnClickListener(R.id.iv_1)
            .addOnClickListener(R.id.iv_2)
        helper.getView<TextView>(R.id.tv_supporting).apply {
            // A count of zero or less shows the plain 赞 label instead of a number.
            text = if (item.praise_num <= 0) "赞" else "${item.praise_num}"
            setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (item.isLike) R.color.common_blue else R.color.text_color_main
                )
            )
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    mContext,
                    if (item.isLike) R.drawable.ic_game_topic_dynamic_liked else R.drawable.ic_game_topic_dynamic_like_nor
                ), null, null, null
            )
        }
        helper.getView<RecyclerView>(R.id.rv_reply).apply {
            // A new adapter is created on every bind, so a recycled row never keeps the replies of
            // the comment it showed before.
            val mAdapter = ReplyAdapter()
            if (item.reply_list.size > 3 && !item.showMoreReply) {
                // A collapsed row shows only the first three replies. subList gives a view backed
                // by reply_list, not a copy.
                mAdapter.setNewData(item.reply_list.subList(0, 3))
            } else {
                mAdapter.setNewData(item.reply_list)
            }
            // The truncation keeps the first replies in order, so pos is also the reply's index in
            // item.reply_list.
            mAdapter.setOnItemClickListener { _, _, pos ->
                replyListener?.invoke(mAdapter, pos, item, mAdapter.data[pos])
            }
            adapter = mAdapter
        }
        val mediaList = item.media_list
        // When there is no media, all three thumbnail slots and the counter are hidden.
        if (mediaList.isNullOrEmpty()) {
            helper.setGone(R.id.iv_0, false)
                .setGone(R.id.iv_1, false)
                .setGone(R.id.iv_2, false)
                .setGone(R.id.tv_more, false)
        } else {
            // Slots are shown by count, and the counter appears only above three images. For
            // example, 5 images show three thumbnails plus the text 5.
            helper.setVisible(R.id.iv_0, mediaList.size > 0)
                .setVisible(R.id.iv_1, mediaList.size > 1)
                .setVisible(R.id.iv_2, mediaList.size > 2)
                .setVisible(R.id.tv_more, mediaList.size > 3)
                .setText(R.id.tv_more, "${mediaList.size}")
            // Each branch loads exactly as many thumbnails as there are visible slots, never more
            // than three.
            if (mediaList.size > 2) {
                helper.getView<ImageView>(R.id.iv_0).loadUrl(mediaList[0])
                helper.getView<ImageView>(R.id.iv_1).loadUrl(mediaList[1])
                helper.getView<ImageView>(R.id.iv_2).loadUrl(mediaList[2])
            } else if (mediaList.size == 1) {
                helper.getView<ImageView>(R.id.iv_0).loadUrl(mediaList[0])
            } else if (mediaList.size == 2) {
                helper.getView<ImageView>(R.id.iv_0).loadUrl(mediaList[0])
                helper.getView<ImageView>(R.id.iv_1).loadUrl(mediaList[1])
            }
        }
    }

    /**
     * Only one reply listener is kept, and each call replaces the previous one.
     */
    fun setOnReplyListener(l: (adapter: ReplyAdapter, pos: Int, item: TopicPostCmtEntity, entity: TopicPostCmtReplyEntity) -> Unit) {
        this.replyListener = l
    }

    inner class ReplyAdapter :
        BaseSingleItemAdapter<TopicPostCmtReplyEntity>(R.layout.item_game_dynamic_reply) {
        override fun convert(helper: BaseViewHolder, item: TopicPostCmtReplyEntity) {
            helper
                .loadAvatar(R.id.iv_head, item.member_head_portrait)
                .setVisible(R.id.iv_head_frame, item.head_portrait_frame.isNotEmpty())
                .setImageSource(R.id.iv_head_frame, item.head_portrait_frame)
                .setText(
                    R.id.tv_nickname,
                    if (item.reply_member_id.isNotEmpty() && item.reply_member_id != "0")
                        SpanBuilder.from(item.member_nickname)
                            .append(" 回复 ")
                            .setForegroundColor(resColor(R.color.text_color_main))
                            .append(item.reply_member_nickname)
                            .create()
                    else item.member_nickname
                )
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.time_tip)
        }

    }
}
