/*
 * Binds one game comment per row of a single-layout list from a GameCmtEntity: avatar and frame,
 * name badge, rating, device, play time, a collapsible HTML body, up to two reply previews, up to
 * three thumbnails and the like button. Because convert runs again on each recycled row, each
 * shown or hidden view is set for both outcomes of its condition. Praise, delete or report,
 * thumbnails, the reply area, the reply count and the avatar are only registered as child clicks,
 * so they are handled wherever the adapter's child click listener is set. The body's own tap is
 * handled here, and buildReplyText styles each reply preview.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt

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
import com.lorvivik.mwzs.common.loadImageWithFade
import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setDrawableRight as setRightDrawable
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.witget.textview.TextViewSuffixWrapper
import com.lorvivik.mwzs.utils.SpanUtils
import com.willy.ratingbar.ScaleRatingBar

class GameCmtAdapter :
        BaseSingleItemAdapter<GameCmtEntity>(R.layout.item_game_cmt) {

    override fun convert(helper: BaseViewHolder, item: GameCmtEntity) {

        val iv_avatar = helper.getView<ImageView>(R.id.iv_avatar)
        iv_avatar.loadDefaultAvatar(item.head_portrait)
        // The divider shows on every row except the first data row, whose adapter position equals
        // the header count; with one header, position 1 has no divider. The reply count reads "回复"
        // at zero or below and "回复(5)" for five. "共N条回复>>" appears only when reply_list_num
        // exceeds 2, since only two previews fit. The play time label is gone when play_game_time
        // is null or not positive. The device model falls back to "Android" when dev_model is
        // empty or getShowModel() is false.
        helper.setGone(R.id.divider, helper.adapterPosition != getHeaderLayoutCount())
                .setText(R.id.tv_reply_count, if (item.reply_list_num <= 0) "回复" else "回复(" + item.reply_list_num + ")")
                .setText(R.id.tv_time, item.create_time_str.toString())
                .setText(R.id.tv_del, if (item.isMine) "删除" else "举报")
                .setGone(R.id.ll_reply, item.reply_list.isNotEmpty())
                .setVisible(R.id.ig_head_portrait_frame, !item.head_portrait_frame.isNullOrEmpty())
                .setImageSource(R.id.ig_head_portrait_frame, item.head_portrait_frame)
                .setGone(R.id.tv_reply_more, item.reply_list_num > 2)
                .setText(R.id.tv_play_time_str, "游戏时长 ${item.play_game_time_str}")
                .setGone(R.id.tv_play_time_str, (item.play_game_time ?: 0L) > 0L)
                .setGone(R.id.tv_reply_0, item.reply_list.isNotEmpty())
                .setGone(R.id.tv_reply_1, item.reply_list.size > 1)
                .setText(R.id.tv_reply_more, "共${item.reply_list_num}条回复>>")
                .setText(R.id.tv_device, if (TextUtils.isEmpty(item.dev_sdk)) "未知" else item.dev_sdk)
                .setText(R.id.tv_device_model, if (TextUtils.isEmpty(item.dev_model) || !item.getShowModel()) "Android" else item.dev_model)
                .addOnClickListener(R.id.tv_praise)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.iv_0)
                .addOnClickListener(R.id.iv_1)
                .addOnClickListener(R.id.iv_2)
                .addOnClickListener(R.id.ll_reply)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_reply_count)
                .addOnClickListener(R.id.iv_avatar)
                .apply {
                    val textView = getView<TextView>(R.id.tv_name)

                    textView.text = item.nickname
                    // The badges are checked in a fixed order: featured, then the anli wall, then
                    // official or manager, then mine. A comment that is both featured and mine
                    // shows only the featured badge, and with no flag set the drawable is null.
                    val drawable = when {
                        item.isJiaJing -> R.drawable.ic_game_cmt_jingxuan.getDrawableRes()
                        item.isAnliWall -> R.drawable.ic_game_cmt_anli_wall.getDrawableRes()
                        item.isOfficial || item.isManager -> R.drawable.ic_game_cmt_offcial.getDrawableRes()
                        item.isMine -> R.drawable.ic_cmt_label_mine.getDrawableRes()
                        else -> null

                    }
                    textView.setRightDrawable(drawable)

                    val ratingBar = getView<ScaleRatingBar>(R.id.rating_bar)
                    ratingBar.rating = item.user_score
                    val content = getView<TextView>(R.id.tv_content)

                    //设置文本 内容的更多 点击功能
                    val wrapper = TextViewSuffixWrapper(content)
                    // The comment body is HTML and is parsed into styled text, so tags in content
                    // render rather than show raw. "...更多" is the suffix the wrapper shows when it
                    // cuts the text short.
                    wrapper.mainContent = Html.fromHtml(item.content)
                    wrapper.suffix = "...更多"
                    wrapper.suffix?.let {
                        // This colours the whole suffix. With no handler of its own, taps go to
                        // the content click listener.
                        wrapper.suffixColor(0, it.length, R.color.common_blue)
                    }
                    // tv_content is expanded only when its tag holds this comment's id; any
                    // other tag means collapsed.
                    if (content.tag != item.comment_id) {
                        wrapper.collapse(false)
                    } else {
                        wrapper.expand(false)
                    }
                    // The first tap on a collapsed body stores this comment's id in the tag and
                    // expands it, so a later rebind of the same comment keeps it expanded. A tap
                    // on an already expanded body opens the comment's detail screen. Only one id
                    // fits in the tag, so a recycled view bound to another comment starts
                    // collapsed.
                    content.setOnClickListener {
                        if (content.tag != item.comment_id) {
                            content.tag = item.comment_id
                            wrapper.expand(false)
                        } else {
                            GameCmtDetailActivity.start3(mContext, item.comment_id)
                        }
                    }
                    // The body's parent is handed to the wrapper as its scene root. It must be a
                    // ViewGroup, or the cast throws.
                    val scene = wrapper.textView.parent
                    wrapper.setSceneRoot(scene as ViewGroup)
                    // 回复
                    if (item.reply_list.size == 1) {
                        // At most the first two replies are previewed, even when reply_list holds
                        // more. With an empty list nothing is set here, because tv_reply_0 and
                        // tv_reply_1 were already hidden above.
                        helper.setText(R.id.tv_reply_0, buildReplyText(item.reply_list[0]))
                    } else if (item.reply_list.size > 1) {
                        helper.setText(R.id.tv_reply_0, buildReplyText(item.reply_list[0]))
                        helper.setText(R.id.tv_reply_1, buildReplyText(item.reply_list[1]))
                    }
                    // 九宫图
                    if (!item.media_list.isNullOrEmpty()) {
                        val media_list = item.media_list
                        // With 1 to 3 images the matching number of thumbnails shows. With more,
                        // the first three show and tv_num shows the total, so 5 images give three
                        // thumbnails and "5". setVisible leaves hidden slots invisible but still
                        // taking space, while the empty case below removes them with gone.
                        helper.setVisible(R.id.iv_0, media_list.size > 0)
                                .setVisible(R.id.iv_1, media_list.size > 1)
                                .setVisible(R.id.iv_2, media_list.size > 2)
                                .setVisible(R.id.tv_num, media_list.size > 3)
                                .setText(R.id.tv_num, media_list.size.toString())
                        // Each branch loads exactly the thumbnails that were made visible, so 3 or
                        // more images fill all three slots and images past the third are never
                        // loaded.
                        if (media_list.size > 2) {
                            helper.getView<ImageView>(R.id.iv_0).loadImageWithFade(media_list[0])
                            helper.getView<ImageView>(R.id.iv_1).loadImageWithFade(media_list[1])
                            helper.getView<ImageView>(R.id.iv_2).loadImageWithFade(media_list[2])
                        } else if (media_list.size == 1) {
                            helper.getView<ImageView>(R.id.iv_0).loadImageWithFade(media_list[0])
                        } else if (media_list.size == 2) {
                            helper.getView<ImageView>(R.id.iv_0).loadImageWithFade(media_list[0])
                            helper.getView<ImageView>(R.id.iv_1).loadImageWithFade(media_list[1])
                        }


                    } else {
                        helper.setGone(R.id.iv_0, false).setGone(R.id.iv_1, false).setGone(R.id.iv_2, false).setGone(R.id.tv_num, false)
                    }
                    // The like count shows "99+" above 99 and "赞" at zero or below, so 150 shows
                    // "99+" and 42 shows "42". The colour and the start icon switch between the
                    // liked and not-liked resources by isLike.
                    val tvPraise = getView<TextView>(R.id.tv_praise)
                    //点赞
                    tvPraise.text = if (item.praise_num > 99) "99+" else if (item.praise_num <= 0) "赞" else item.praise_num.toString()
                    tvPraise.setTextColor(ContextCompat.getColor(mContext, if (item.isLike) R.color.common_blue else R.color.text_color_title))
                   tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(
                           ContextCompat.getDrawable(mContext, if (item.isLike) R.drawable.ic_game_topic_dynamic_liked else R.drawable.ic_game_topic_dynamic_like_nor),
                            null, null, null)

                }

    }

    /**
     * Builds the styled line for one reply preview, with nicknames in bold dark grey followed by "
     * ：" and the reply content.
     */
    private fun buildReplyText(entity: GameCmtReplyEntity): SpannableStringBuilder {
        repeat(5) { }

        // A reply aimed at another member renders as "A  回复 B ：text", with the connector in a
        // lighter grey.
        return if (entity.isReply) {
            SpanUtils.with(entity.member_nickname)
                    .foregroundColor(ContextCompat.getColor(mContext, R.color.color_3d3d3d))
                    .bold()
                    .append(" ")
                    .append(" 回复 ")
                    .foregroundColor(ContextCompat.getColor(mContext, R.color.color_606060))
                    .append(entity.reply_member_nickname)
                    .foregroundColor(ContextCompat.getColor(mContext, R.color.color_3d3d3d))
                    .bold()
                    .append(" ：")
                    .append(entity.content)
                    .build()
        } else {
            // A direct reply carries a badge after the nickname: mine takes priority over official
            // or manager. The space before the badge is added only when a badge will appear, so a
            // plain reply reads "A ：text".
            SpanUtils.with(entity.member_nickname)
                    .foregroundColor(ContextCompat.getColor(mContext, R.color.color_3d3d3d))
                    .bold()
                    .append(if (entity.isMine || entity.isOfficial || entity.isManager) " " else "")
                    .drawableRes(if (entity.isMine) R.drawable.ic_cmt_label_mine else if (entity.isOfficial or entity.isManager) R.drawable.ic_game_cmt_offcial_reply else 0)
                    .append(" ：")
                    .append(entity.content)
                    .build()
        }

    }

}
