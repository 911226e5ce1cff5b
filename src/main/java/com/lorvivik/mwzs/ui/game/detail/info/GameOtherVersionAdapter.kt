/*
 * Binds one row per alternate version of a game. Each row has an optional strip of tag chips built
 * from the entry's labels, a title and a right-hand button. Entries flagged as the same package
 * get a blue button reading 查看 and show their own clickable title. All other entries show the
 * title passed into the constructor. Clicks on the button, and on the title in the same-package
 * case, are registered as child clicks for whoever owns the adapter to handle.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.ListGameTag
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.flow.SingleLineFlowLayout
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagAdapter
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout

class GameOtherVersionAdapter(private val originTitle: String) : BaseSingleItemAdapter<GameInfo.TitleUrlEntity>(R
  .layout
  .item_game_info_download_list_new) {
  override fun convert(helper: BaseViewHolder, item: GameInfo.TitleUrlEntity) {
    if (item.getLabels().isNotEmpty()) {
      helper.setGone(R.id.flow_tag_download, true)
      // A fresh tag adapter is set on each bind, so the chips always come from this row's labels.
      helper.getView<SingleLineTagFlowLayout>(R.id.flow_tag_download).setAdapter(object : SingleLineTagAdapter<ListGameTag>(item
        .getLabels()) {
        override fun getView(parent: SingleLineFlowLayout, position: Int, tagEntity: ListGameTag): View {
          val tag: ConstraintLayout = parent.inflateLayout(R.layout.item_tag_game_list) as ConstraintLayout
          // Highlighted tags get the blue background and also mark the text view selected.
          tag.findViewById<ImageView>(R.id.iv).setImageResource(if (tagEntity.isHighlight) R.drawable
            .ic_game_list_tag_bg_blue else R.drawable.ic_game_list_tag_bg)
          tag.findViewById<RTextView>(R.id.tv_tag).text = tagEntity.name
          tag.findViewById<RTextView>(R.id.tv_tag).isSelected = tagEntity.isHighlight
          return tag
        }
      })
    }
    val right = helper.getView<RTextView>(R.id.tv_right)
    if (item.isSamePackage) {
      right.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
      right.setTextColor(getColorRes(R.color.white))
      right.text = "查看"
      helper.setText(R.id.tv_title, item.title.toString()).addOnClickListener(R.id.tv_title)
    } else {
      helper.setText(R.id.tv_title, originTitle)
    }
    helper.addOnClickListener(R.id.tv_right)
  }
}
