/*
 * Shows guide posts in a single-layout list and sends taps to other screens. A tap on a row opens
 * the post's detail page by id. A tap on the community name opens the topic page, and a tap on the
 * user block opens the author's home page. Each of these taps first logs one analytics event when
 * trackingEnabled is true. convert fills each row, picking a cover image from a fallback chain,
 * putting the game title in brackets before the post title, and registering the two child views so
 * the child listener receives their taps.
 */
package com.lorvivik.mwzs.ui.home.community.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity

/**
 * 社区-攻略页-列表 Adapter
 *
 */
class CommunityGonglueAdapter : BaseSingleItemAdapter<GameTopicPostItemEntity>(R.layout.item_community_gonglue) {

  /**
   * Read at click time, so setting it later still applies to rows already shown; when false, taps
   * navigate without logging.
   */
  var trackingEnabled: Boolean = false

  init {
    setOnItemClickListener { _, _, i ->
      if (trackingEnabled) {
        mContext.trackContextEvent("Home_Hot_Spot_Tab", mapOf("basicFunction" to "游戏秘籍-内容-点击"))
      }
      // i is the adapter position of the tapped row and indexes the current data list.
      PostDetailActivity.start(mContext, data[i].id)
    }
    setOnItemChildClickListener { _, view, i ->
      if (trackingEnabled) {
        mContext.trackContextEvent("Home_Hot_Spot_Tab", mapOf("basicFunction" to "游戏秘籍-内容-点击"))
      }
      // Only the ids registered in convert via addOnClickListener arrive here; any other id falls
      // through and does nothing.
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
    var image = item.game_info?.get("thumb")
    val imageList = item.imgs_list
    // The cover is the first entry of imgs_list, then the game thumb, then topic_img; for example,
    // an empty imgs_list with a thumb of "" shows topic_img.
    if (imageList != null && imageList.isNotEmpty()) {
      image = imageList.first()
    } else if (image.isNullOrEmpty()) {
      image = item.topic_img
    }
    // The divider is hidden for the last item: with 5 items, the row at position 4 has no divider.
    helper.setRoundedImage(R.id.iv_cover, image, cornerRadius = 8f)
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
