/*
 * Binds each rank tab as a label whose colour, bold weight, underline and selected state all
 * follow RankTabEntity.selected. RankActivity's updateTabSelection sets that flag and then calls
 * notifyDataSetChanged.
 */
package com.lorvivik.mwzs.ui.rank.act

import android.graphics.Typeface
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.RankTabEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * 顶部 TAB 适配器
 */
class TabAdapter : BaseSingleItemAdapter<RankTabEntity>(R.layout.item_tab_main_rank) {


    override fun convert(helper: BaseViewHolder, item: RankTabEntity) {
        val itemView = helper.getView<RTextView>(R.id.tv_tab_name)

                // The selected tab uses the main text colour and the others use the 99 variant.
                itemView.setTextColor(
                    (if (item.selected) R.color.text_color_main  else R.color.text_color_main_99).getColorRes()
                )
        itemView.typeface = if (item.selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        // The line view is visible only under the selected tab.
        helper.setText(R.id.tv_tab_name, item.name)
            .setVisible(R.id.line, item.selected)
        // Also sets the view's selected state, so state-dependent drawables follow the same flag.
        helper.getView<RTextView>(R.id.tv_tab_name).isSelected = item.selected
    }
}
