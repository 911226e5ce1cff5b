/*
 * Draws each filter tab from its own isSelect flag, giving selected tabs a white background and
 * selected text and the rest a transparent background. The adapter holds no selection state, so
 * changing a selection means updating the flags and rebinding.
 */
package com.lorvivik.mwzs.ui.home.good.adapter

import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.FrgGameFilterTagEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class GameCateTabsAdapter : BaseSingleItemAdapter<FrgGameFilterTagEntity>(R.layout.item_game_cate_tabs){
    override fun convert(helper: BaseViewHolder, item: FrgGameFilterTagEntity) {
        helper.setText(R.id.tvText, item.name)
        val flContent = helper.getView<FrameLayout>(R.id.flContent)
        flContent.setBackgroundColor(if (item.isSelect) mContext.resources.getColor(R.color.white) else mContext.resources.getColor(R.color.transparent))
        helper.getView<RTextView>(R.id.tvText).isSelected = item.isSelect
    }
}
