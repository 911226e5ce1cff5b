/*
 * Binds one question comment into a row of the comment list: avatar and frame, nickname, time,
 * device info, HTML content collapsed behind a coloured "...更多" suffix, up to two reply previews,
 * up to three image thumbnails and the like state. Reply lines come from
 * GameQuDetailActivity.formatReply, and colours and drawables are resolved with the activity's
 * mActivity context. Clicks on the registered child views are not handled here; they reach the
 * item-child listener that the activity installs on this adapter.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.detail

import android.text.Html
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.GameQuCmtEntity
import com.lorvivik.mwzs.ext.setImageSource as setNetImage2
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.textview.TextViewSuffixWrapper

/**
 * 评论列表适配器
 */
class CmtAdapter(private val activity: GameQuDetailActivity) : BaseSingleItemAdapter<GameQuCmtEntity>(R.layout.item_game_qu_cmt) {

  override fun convert(
      helper: BaseViewHolder,
      item: GameQuCmtEntity
  ) {
    // setGone(true) makes a view VISIBLE and setGone(false) makes it GONE. This numeric-id view is
    // shown on every row except the first comment. With one header, the first comment sits at
    // adapter position 1, which equals headerLayoutCount.
    helper.setGone(2131298903, helper.adapterPosition != headerLayoutCount)
    helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.head_portrait)
    // setVisible switches between VISIBLE and INVISIBLE, while setGone switches between VISIBLE
    // and GONE. The reply block appears only when reply_list has entries, and the second reply
    // line needs at least two. tv_reply_num_more appears when reply_num is more than the two
    // previews; for example, reply_num 5 shows it with the text 5. The report button and the
    // delete icon depend on isMine, so a row shows one or the other. The device model falls back
    // to Android when it is empty or getShowModel() is false.
    helper.setText(R.id.tv_nickname, item.nickname)
        .setText(R.id.tv_reply_num, item.reply_num.toString())
        .setVisible(R.id.iv_avatar_box, item.head_portrait_frame.isNotEmpty())
        .setNetImage2(R.id.iv_avatar_box, item.head_portrait_frame)
        .setText(R.id.tv_time, item.formatTimeStamp())
        .setVisible(R.id.tv_report, !item.isMine)
        .setVisible(R.id.iv_delete, item.isMine)
        .setGone(R.id.ll_reply, item.reply_list.isNotEmpty())
        .setGone(R.id.tv_reply_num_more, item.reply_num > 2)
        .setGone(R.id.tv_reply_0, item.reply_list.isNotEmpty())
        .setGone(R.id.tv_reply_1, item.reply_list.size > 1)
        .setText(R.id.tv_reply_num_more, "${item.reply_num}")
        .setText(R.id.tv_phone_sdk, if (TextUtils.isEmpty(item.dev_sdk)) "" else item.dev_sdk)
        .setText(2131298478, if (TextUtils.isEmpty(item.dev_model) || !item.getShowModel()) "Android" else item.dev_model)
        .addOnClickListener(2131298452)
        .addOnClickListener(2131298622)
        .addOnClickListener(2131297012)
        .addOnClickListener(2131297014)
        .addOnClickListener(2131297015)
        .addOnClickListener(R.id.iv_delete)
        .addOnClickListener(R.id.ll_reply)
        .addOnClickListener(2131297029)
    val tv_content = helper.getView<TextView>(R.id.tv_content)
    val wrapper = TextViewSuffixWrapper(tv_content)
    // The content is parsed as HTML before it is wrapped, so markup in it is rendered rather than
    // shown as text.
    val mainTxt = Html.fromHtml(item.content)
    wrapper.setMainContent(mainTxt)
    wrapper.suffix = "...更多"
    wrapper.suffix?.let {
      // suffixColor colours from index 3 to the suffix length. For "...更多", which has length 5,
      // that is the two characters after the three dots.
      wrapper.suffixColor(3, it.length, R.color.common_blue)
    }
    // The TextView's parent is used as the scene root, so the parent must be a ViewGroup or the
    // cast throws.
    wrapper.setSceneRoot(wrapper.textView.parent as ViewGroup)
    wrapper.collapse(false)

    // Only the first two replies are written. With an empty reply_list nothing is set here, and
    // both reply lines were already set to GONE in the chain above.
    when {
      // 只有一条
      item.reply_list.size == 1 -> {
        helper.setText(R.id.tv_reply_0, activity.formatReply(item.reply_list[0]))
      }
      // 两条及以上
      item.reply_list.size > 1 -> {
        helper.setText(R.id.tv_reply_0, activity.formatReply(item.reply_list[0]))
        helper.setText(R.id.tv_reply_1, activity.formatReply(item.reply_list[1]))
      }
    }

    // Visibility grows with the list size. One image shows iv_0, two add iv_1, three add the next
    // view, and more than three also reveal a text view holding the total. For example, 5 images
    // load the first three thumbnails and show 5.
    item.media_list?.let {
      helper.setVisible(R.id.iv_0, it.size > 0)
          .setVisible(R.id.iv_1, it.size > 1)
          .setVisible(2131297015, it.size > 2)
          .setVisible(2131298411, it.size > 3)
          .setText(2131298411, it.size.toString())
      // The size > 2 branch covers three or more images and loads only the first three. A null
      // media_list skips this whole block.
      if (it.size > 2) {
        helper.getView<ImageView>(R.id.iv_0)
            .loadImage(it[0])
        helper.getView<ImageView>(R.id.iv_1)
            .loadImage(it[1])
        helper.getView<ImageView>(R.id.iv_2)
            .loadImage(it[2])
      } else if (it.size == 1) {
        helper.getView<ImageView>(R.id.iv_0)
            .loadImage(it[0])
      } else if (it.size == 2) {
        helper.getView<ImageView>(R.id.iv_0)
            .loadImage(it[0])
        helper.getView<ImageView>(R.id.iv_1)
            .loadImage(it[1])
      }
    }

    // 没有图片时隐藏预览图
    if (item.media_list.isNullOrEmpty()) {
      // These calls use GONE, unlike the INVISIBLE used in the block above, so a row without
      // images also drops the space the thumbnails take.
      helper.setGone(R.id.iv_0, false)
          .setGone(R.id.iv_1, false)
          .setGone(2131297015, false)
          .setGone(2131298411, false)
    }

    // The like count, its colour and its start drawable all follow isLike. CmtLikeCallback
    // therefore only needs to flip isLike and redraw the row.
    helper.getView<TextView>(R.id.tv_like).run {
      text = "${item.praise_num}"
      setTextColor(ContextCompat.getColor(activity.mActivity, if (item.isLike) R.color.common_blue else R.color.text_color_title))
      setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity.mActivity, if (item.isLike) R.drawable.ic_liked else R.drawable.ic_like_nor), null, null, null)
    }

    // The end drawable marks the user's own comment and is cleared to null on every other row.
    helper.getView<TextView>(R.id.tv_nickname).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (item.isMine) ContextCompat.getDrawable(activity.mActivity, R.drawable.ic_cmt_mine) else null, null)
  }
}
