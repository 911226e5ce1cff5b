/*
 * Binds message-board comments, each with an avatar, text, up to three image thumbnails and a
 * nested list of replies. convert fills one comment row and then builds a ReplyAdapter for that
 * row's reply RecyclerView. Until the item's showMoreReply flag is set, that adapter shows only
 * the first three replies. Taps on a reply, on either the row or its root view, go to
 * itemClickListener with the reply adapter, the position, the parent comment and the reply, so the
 * host can respond without reaching into the nested list.
 */
package com.lorvivik.mwzs.ui.mine.home.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.isGifFile
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.SpanUtils as SpannableStringUtils

class MsgBoardAdapter : BaseSingleItemAdapter<TopicPostCmtEntity>(R.layout.item_msg_board) {

    /**
     * Set by the host; while it is null, taps on replies do nothing.
     */
    var itemClickListener: ((adapter: ReplyAdapter, position: Int, topicPostCmtEntity: TopicPostCmtEntity, replyEntity: TopicPostCmtReplyEntity) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: TopicPostCmtEntity) {
        val url = if (item.head_portrait.isNullOrEmpty() ) "" else item.head_portrait
         // setGone shows a view when its flag is true and removes it (GONE) otherwise, while
         // setVisible switches between visible and invisible. The load-more label counts the
         // replies past three, so five replies give "展开2条回复"; the label is shown only when there
         // are more than three replies and the comment is collapsed. Each GIF marker is shown only
         // when its media slot exists and holds a GIF.
         helper.loadAvatar(R.id.iv_head, url)
                 .setGone(R.id.tv_invisible_tip, item.isPostBanned)
                 .setText(R.id.tv_name, item.nickname)
                 .setText(R.id.tv_content, item.content)
                 .setGone(R.id.tv_content, item.content.isNotEmpty())
                 .setGone(R.id.iv_gif_0, if (item.media_list?.isNotEmpty() == true) item.media_list?.get(0).isGifFile() else false)
                 .setGone(R.id.iv_gif_1, if (item.media_list?.size?:0 > 1) item.media_list?.get(1).isGifFile() else false)
                 .setGone(R.id.iv_gif_2, if (item.media_list?.size?:0 > 2) item.media_list?.get(2).isGifFile() else false)
                 .setText(R.id.tv_time, item.created_rule_time)
                 .setGone(R.id.tv_load_more, item.reply_list.size > 3 && !item.showMoreReply)
                 .setGone(R.id.rv_reply, !item.reply_list.isNullOrEmpty())
                 .setGone(R.id.rl_imgs, !item.media_list.isNullOrEmpty())
                 .setText(R.id.tv_load_more, "展开${item.reply_list.size - 3}条回复")
                 .setText(R.id.tv_platform, if (TextUtils.isEmpty(item.dev_sdk)) "未知" else  item.dev_sdk)
                 .setText(R.id.tv_model, if (item.isShowDev) item.dev_model else "Android")
                 .setText(R.id.tv_reply_num, if (item.reply_list.isNullOrEmpty()) "回复" else "${item.reply_list.size}")
                 .addOnClickListener(R.id.tv_name)
                 .setVisible(R.id.iv_head_frame,!item.head_portrait_frame.isNullOrEmpty())
                 .setImageSource(R.id.iv_head_frame,item.head_portrait_frame)
                 .addOnClickListener(R.id.iv_head)
                 .addOnClickListener(R.id.tv_operate)
                 .addOnClickListener(R.id.tv_load_more)
                 .addOnClickListener(R.id.iv_0)
                 .addOnClickListener(R.id.iv_1)
                 .addOnClickListener(R.id.iv_2)
                 .addOnClickListener(R.id.tv_reply_num)

        // A new ReplyAdapter is created on every bind, so no reply state carries over from the
        // item that the recycled row showed before.
        val rvReply = helper.getView<RecyclerView>(R.id.rv_reply)
        val replyAdapter = ReplyAdapter().apply {
            // When collapsed, subList(0, 3) is a view of the first three replies; seven replies
            // show three, and the other four wait behind tv_load_more.
            if (item.reply_list.size > 3 && !item.showMoreReply)
                setNewData(item.reply_list.subList(0, 3))
            else
                setNewData(item.reply_list)

            // data[position] reads this adapter's own list, which is the truncated one while
            // collapsed, so the reply passed on is always one that is on screen.
            setOnItemClickListener { adapter, view, position ->
                itemClickListener?.invoke(this@apply, position, item, data[position])
            }

            // Clicks on the reply row's root view, registered in ReplyAdapter.convert, reach the
            // same callback as a tap on the row itself.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.root) {
                    itemClickListener?.invoke(this@apply, position, item, data[position])
                }
            }
        }
        rvReply.adapter = replyAdapter

        if(item.media_list == null || item.media_list.isEmpty()){
            helper.setGone(R.id.iv_0,false)
                .setGone(R.id.iv_1,false)
                .setGone(R.id.iv_2,false)
                .setGone(R.id.tv_more_pic,false)
        }else{
            // A thumbnail slot is visible only when the list has an entry for it; slots past the
            // count become invisible rather than gone, so they keep their space. The badge appears
            // only above three images and shows the full count, so five images show "5".
            helper.setVisible(R.id.iv_0,item.media_list.size > 0)
                .setVisible(R.id.iv_1,item.media_list.size > 1)
                .setVisible(R.id.iv_2,item.media_list.size > 2)
                .setVisible(R.id.tv_more_pic,item.media_list.size > 3)
                .setText(R.id.tv_more_pic,"${item.media_list.size}")

            // At most the first three entries are loaded; with one or two images, only the visible
            // slots are filled.
            if(item.media_list.size > 2) { // 3张及以上的取前三张
                val ivMedia1 = helper.getView<ImageView>(R.id.iv_0)
                ivMedia1.loadImageWithColorPlaceholder(item.media_list[0])
                val ivMedia2 = helper.getView<ImageView>(R.id.iv_1)
                ivMedia2.loadImageWithColorPlaceholder(item.media_list[1])
                val ivMedia3 = helper.getView<ImageView>(R.id.iv_2)
                ivMedia3.loadImageWithColorPlaceholder(item.media_list[2])
            }else if(item.media_list.size == 1){
                val ivMedia1 = helper.getView<ImageView>(R.id.iv_0)
                ivMedia1.loadImageWithColorPlaceholder(item.media_list[0])

            }else if(item.media_list.size == 2){
                val ivMedia1 = helper.getView<ImageView>(R.id.iv_0)
                ivMedia1.loadImageWithColorPlaceholder(item.media_list[0])
                val ivMedia2 = helper.getView<ImageView>(R.id.iv_1)
                ivMedia2.loadImageWithColorPlaceholder(item.media_list[1])
            }
        }
    }

    /**
     * Binds one reply row and registers its root view for the child clicks that the outer adapter
     * listens for.
     */
    inner class ReplyAdapter : BaseSingleItemAdapter<TopicPostCmtReplyEntity>(R.layout.item_msg_board_reply) {
        override fun convert(helper: BaseViewHolder, item: TopicPostCmtReplyEntity) {
            helper.loadAvatar(R.id.iv_head, item.member_head_portrait)
                    .setVisible(R.id.iv_head_frame, item.head_portrait_frame.isNotEmpty())
                    .setGone(R.id.tv_invisible_tip, item.isPostBanned)
                    .setImageSource(R.id.iv_head_frame, item.head_portrait_frame)
                    .setText(R.id.tv_name, if (item.reply_member_id.isNotEmpty() && item.reply_member_id != "0")
                        SpannableStringUtils
                                .with(item.member_nickname).setForegroundColor(getColorRes(R.color.text_color_main))
                                .append(" 回复 ").setForegroundColor(getColorRes(R.color.text_color_main))
                                .append(item.reply_member_nickname)
                                .create()
                    else item.member_nickname)
                    .setText(R.id.tv_content, item.content)
                    .setText(R.id.tv_time, item.created_rule_time)
                    .addOnClickListener(R.id.root)
        }
    }
}
