/*
 * Binds one comment row in a list: the avatar and its frame, device info, like state, up to two
 * reply previews, up to three media thumbnails and a collapsible HTML body. convert fills each
 * view of the row and registers the tappable child ids. buildReplyText renders each reply preview.
 * resourceOwnerId is the one shared value: both methods compare it against the comment or reply
 * author to pick a badge. When an author is both "mine" and the owner, the "mine" badge wins. Taps
 * are only registered here; whoever listens to the adapter's child clicks handles them.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.cmt

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.ResourceCmtEntity
import com.lorvivik.mwzs.entity.ResourceCmtReplyEntity
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.textview.TextViewSuffixWrapper
import com.lorvivik.mwzs.utils.SpanUtils

/**
 * resourceOwnerId is passed to isUpOwner for every comment and reply, so one adapter instance
 * serves one resource.
 */
class MPCmtAdapter(private val resourceOwnerId :String) : BaseSingleItemAdapter<ResourceCmtEntity>(R.layout.item_resource_cmt) {

    /**
     * 构建回复文本
     *
     * @param entity 回复内容
     *
     * @return 回复文本
     */
    private fun buildReplyText(entity: ResourceCmtReplyEntity): SpannableStringBuilder {
        // 是否是回复
        if (entity.isReply) {
            // Reply layout: "nickname [badge] 回复 target [badge] ：content". The extra space goes in
            // only when a badge is due, so the icon has a span to sit on. Otherwise drawableRes
            // gets 0 and no placeholder space is added.
            return SpanUtils.with(entity.member_nickname)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_3d3d3d))
                    .bold()
                    .append(" ")
                    .append(if (entity.isMine || entity.isUpOwner(resourceOwnerId)) " " else "")
                    .drawableRes(
                            when {
                                entity.isMine -> R.drawable.ic_cmt_my
                                entity.isUpOwner(resourceOwnerId) -> R.drawable.ic_cmt_up
                                else -> 0
                            })
                    .append(" 回复 ")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_606060))
                    .append(entity.reply_member_nickname)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_3d3d3d))
                    .bold()
                    .append(" ")
                    .append(if (entity.replyIsMine || entity.isUpOwner(resourceOwnerId)) " " else "")
                    .drawableRes(
                            when {
                                entity.replyIsMine -> R.drawable.ic_cmt_my
                                entity.isUpOwner(resourceOwnerId) -> R.drawable.ic_cmt_up
                                else -> 0
                            })
                    .append(" ：")
                    .append(entity.content)
                    .build()
        }
        // A plain reply drops the target part and reads "nickname [badge] ：content".
        return SpanUtils.with(entity.member_nickname)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_3d3d3d))
                .bold()
                .append(" ")
                .append(if (entity.isMine || entity.isUpOwner(resourceOwnerId)) " " else "")
                .drawableRes(
                        when {
                            entity.isMine -> R.drawable.ic_cmt_my
                            entity.isUpOwner(resourceOwnerId) -> R.drawable.ic_cmt_up
                            else -> 0
                        })
                .append(" ：")
                .append(entity.content)
                .build()
    }

    override fun convert(helper: BaseViewHolder, item: ResourceCmtEntity) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.loadDefaultAvatar(item.head_portrait)

        // The divider is hidden only on the first data row, whose adapter position equals the
        // header count (position 1 with one header). The "more" link needs reply_num above the two
        // previews: 3 replies shows "共3条回复>>", while 2 shows none. The second preview view needs
        // at least two loaded replies.
        helper.setGone(R.id.divider, helper.adapterPosition != headerLayoutCount)
                .setText(R.id.tv_reply, if (item.reply_num <= 0) "回复" else "回复(${item.reply_num})")
                .setText(R.id.tv_floor, item.formatTimeStamp())
                .setText(R.id.tv_report, if (item.isMine) "删除" else "举报")
                .setGone(R.id.ll_reply, item.reply_list.isNotEmpty())
                .setGone(R.id.tv_reply_more, item.reply_num > 2)
                .setGone(R.id.tv_reply_0, item.reply_list.isNotEmpty())
                .setGone(R.id.tv_reply_1, item.reply_list.size > 1)
                .setText(R.id.tv_reply_more, "共${item.reply_num}条回复>>")
                .setText(R.id.tv_sdk, if (TextUtils.isEmpty(item.dev_sdk)) "未知" else item.dev_sdk)
                .setText(R.id.tv_system, if (TextUtils.isEmpty(item.dev_model) || !item.showModel) "Android" else item.dev_model)
                .setVisible(R.id.iv_avatar_bg, !item.head_portrait_frame.isNullOrEmpty())
                .setImageSource(R.id.iv_avatar_bg, item.head_portrait_frame)
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.tv_report)
                .addOnClickListener(R.id.iv_0)
                .addOnClickListener(R.id.iv_1)
                .addOnClickListener(R.id.iv_2)
                .addOnClickListener(R.id.iv_avatar)
                .addOnClickListener(R.id.ll_reply)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_reply)
        // The badge is cleared to null when no case applies. This matters because a recycled row
        // would otherwise keep the icon from an earlier comment.
        val tvNickName = helper.getView<TextView>(R.id.tv_nickname)
        tvNickName.text = item.nickname
        val drawableRight = when {
            item.isMine -> getDrawableResWithDefaults(R.drawable.ic_cmt_my)
            item.isUpOwner(resourceOwnerId) -> getDrawableResWithDefaults(R.drawable.ic_cmt_up)
            else -> null
        }
        tvNickName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null)
        val tvCommentContent = helper.getView<TextView>(R.id.tv_content)
        tvCommentContent.run {
            // The body is parsed as HTML before wrapping. The suffix "...[查看全部]" is 9 characters
            // long, so coloring from index 3 to its length turns only "[查看全部]" blue and leaves the
            // dots plain. Each bind calls collapse(false), which resets the row to the collapsed
            // state.
            TextViewSuffixWrapper(this).apply {
                setMainContent(Html.fromHtml(item.content))
                setSuffix("...[查看全部]")
                suffix?.also { suffixColor(3, it.length, R.color.common_blue) }
                setSceneRoot(textView.parent as ViewGroup)
                collapse(false)
            }
        }
        // One reply fills only the first preview; two or more fill both, and any further replies
        // in reply_list are not shown here. With an empty list the texts are left as they were,
        // but both views were already hidden above.
        if (item.reply_list.size == 1) {
            helper.setText(R.id.tv_reply_0, buildReplyText(item.reply_list[0]))
        } else if (item.reply_list.size > 1) {
            helper.setText(R.id.tv_reply_0, buildReplyText(item.reply_list[0]))
            helper.setText(R.id.tv_reply_1, buildReplyText(item.reply_list[1]))
        }
        // A null or empty media list hides all three thumbnails and the count. Otherwise each slot
        // shows per count, and the count appears only beyond three. For example, 5 media show
        // three thumbnails plus "5".
        if (item.media_list.isNullOrEmpty()) {
            helper.setGone(R.id.iv_0, false)
                    .setGone(R.id.iv_1, false)
                    .setGone(R.id.iv_2, false)
                    .setGone(R.id.tv_cmt_medias_count, false)
        } else {
            helper.setVisible(R.id.iv_0, item.media_list.size > 0)
                    .setVisible(R.id.iv_1, item.media_list.size > 1)
                    .setVisible(R.id.iv_2, item.media_list.size > 2)
                    .setVisible(R.id.tv_cmt_medias_count, item.media_list.size > 3)
                    .setText(R.id.tv_cmt_medias_count, item.media_list.size.toString())
            // The branches load exactly as many images as there are visible slots, at most the
            // first three entries.
            if (item.media_list.size > 2) {
                helper.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(item.media_list[0])
                helper.getView<ImageView>(R.id.iv_1).loadImageWithColorPlaceholder(item.media_list[1])
                helper.getView<ImageView>(R.id.iv_2).loadImageWithColorPlaceholder(item.media_list[2])
            } else if (item.media_list.size == 1) {
                helper.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(item.media_list[0])
            } else if (item.media_list.size == 2) {
                helper.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(item.media_list[0])
                helper.getView<ImageView>(R.id.iv_1).loadImageWithColorPlaceholder(item.media_list[1])
            }

        }


        // The count, text color and icon are all set in both like states, so a recycled row never
        // keeps the previous comment's like styling.
        helper.getView<TextView>(R.id.tv_like).apply {
            text = item.praise_num.toString()
            setTextColor(ContextCompat.getColor(mContext, if (item.isLike) R.color.common_blue else R.color.text_color_title))
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, when {
                        item.isLike -> R.drawable.ic_liked
                        else -> R.drawable.ic_like_nor
                    }), null, null, null)
        }
    }
}
