/*
 * Binds each outer row to a nested RecyclerView that lists that row's games. Every bind builds a
 * new inner adapter, which fills in each game's download button, tags, title and subtitle, rounded
 * logo, description and label image. It then loads the row's list. Tapping a game logs a usage
 * event and opens that game's detail page by id.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel as applyGameLabel
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle as setTitleWithSubtitle
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView

class GameWrapAdapter : BaseSingleItemAdapter<GameInfoFragment.GameTagWrapList>(R.layout
  .item_home_bt_temp5_vertical_new) {
  override fun convert(helper: BaseViewHolder, item: GameInfoFragment.GameTagWrapList) {
    helper.getView<RecyclerView>(R.id.rv_mask).run {
      setHasFixedSize(true)
      // The inner adapter is created on every bind, so no inner state carries over between
      // recycled outer rows.
      adapter = object : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_home_bt_temp5_vertical) {
        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
          helper.getView<DownloadTextView>(R.id.btn_download0).setGameDownloadEntity(item)
          item.setupGameTags(helper, helper.getView(R.id.flow_tag_download))

          helper.setTitleWithSubtitle(R.id.tv_name0, item.title_one.toString(), item.title_two.toString())
            .loadRoundedImage(R.id
              .iv_logo0, item.thumb)
            .setText(R.id.tv_desc0, item.onedesc)
          item.applyGameLabel(helper.getView<ImageView>(R.id.iv_label0))
        }
      }.apply {
        // setNewData replaces the inner list wholesale with this row's list.
        setNewData(item.list)
        // The position indexes the inner adapter's data, because inside apply both this listener
        // and mContext belong to the inner adapter.
        setOnItemClickListener { adapter, view, position ->
          mContext.trackContextEvent("game_detail_feature_usage", hashMapOf("tab_details" to "同类游戏推荐-点击"))
          GameDetailActivity.start2(mContext, (data[position] as GameItemEntity).id)
        }
      }
    }
  }
}
