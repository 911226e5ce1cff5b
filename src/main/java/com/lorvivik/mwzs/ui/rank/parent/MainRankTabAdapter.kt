/*
 * Binds each ranking tab entity to one item row, styled by its selected flag. A selected tab gets
 * the main text color, bold type and a visible underline. Other tabs get the lighter color and
 * normal weight.
 */
package com.lorvivik.mwzs.ui.rank.parent

import android.graphics.Typeface
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.RankTabEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class MainRankTabAdapter : BaseSingleItemAdapter<RankTabEntity>(R.layout.item_tab_main_rank) {

    override fun convert(helper: BaseViewHolder, item: RankTabEntity) {
        val tvTab = helper.getView<RTextView>(R.id.tv_tab)
        tvTab.setTextColor(
            (if (item.selected) R.color.text_color_main
                else R.color.text_color_main_99).getColorRes())
        tvTab.typeface = if (item.selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        helper
            .setText(R.id.tv_tab, item.name)
            .setVisible(R.id.line, item.selected)

        // The selected flag is also copied to the view's own selected state, so the view matches
        // the entity after every rebind.
        helper.getView<RTextView>(R.id.tv_tab).isSelected = item.selected
    }

}
