/*
 * Shows news posts in a single-layout list, with no analytics logging. A tap on a row opens the
 * post detail, and taps on the community name or the user block open the topic page or the
 * author's home page. convert takes the cover only from the game thumb, falling back to topic_img.
 */
package com.lorvivik.mwzs.ui.home.community.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity

/**
 * 社区-新闻页-列表 Adapter
 *
 */
class CommunityNewsAdapter : BaseSingleItemAdapter<GameTopicPostItemEntity>(R.layout.item_community_news) {

  init {
    setOnItemClickListener { _, _, i ->
      PostDetailActivity.start(mContext, data[i].id)
    }
    // Receives only the two views registered with addOnClickListener in convert.
    setOnItemChildClickListener { _, view, i ->
      when (view.id) {
        R.id.tv_community_name ->
          GameTopicActivity.start(mContext, data[i].topic_id)
        R.id.ll_user ->
          OtherHomeActivity.start(mContext, data[i].member_id)
      }
    }
  }

  override fun convert(helper: BaseViewHolder, item: GameTopicPostItemEntity) {
    val gameName = item.game_info?.get("title")
    val image = item.game_info?.get("thumb")
    // A null or empty game thumb falls back to topic_img; imgs_list is not used here.
    helper.setRoundedImage(R.id.iv_cover, if (image.isNullOrEmpty()) item.topic_img else image, cornerRadius = 8f)
      .setText(R.id.tv_time, item.time_tip)
      .setVisible(R.id.divider, helper.layoutPosition != data.size - 1)
      .setText(R.id.tv_user_name, item.nickname)
      .setRoundedImage(R.id.iv_user_logo, item.head_portrait)
      .setText(R.id.tv_community_name, item.topic_name)
      .setText(R.id.tv_title, "${gameName.let { if (it.isNullOrEmpty()) "" else "【$it】" }}${item.title}")
      .setRoundedImage(R.id.iv_community_logo, item.topic_img)
      .setText(R.id.tv_views_num, item.read_num?.let { if (it.isEmpty()) "0" else it })
      .addOnClickListener(R.id.tv_community_name, R.id.ll_user)
  }
}
