/*
 * Shows home-page tag names, each on its own rounded left-to-right gradient chip. The chip colours
 * come from two parallel palettes: the adapter position picks one index into both, with the dark
 * colour at the start and the light colour at the end. A fresh drawable is built on every bind, so
 * no background is shared between rows.
 */
package com.lorvivik.mwzs.ui.home.recommend.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * 首页标签适配器
 */
class MainHomeFrgTagAdapter : BaseSingleItemAdapter<TagEntity>(R.layout.item_home_bt_tag) {

    /**
     * Start colours of the gradient; entry i pairs with entry i of lightColors.
     */
    private val darkColors by lazy {
        arrayOf(
            "#FFD97A58",
            "#FF349FD6",
            "#FFDD9B4C",
            "#FFE54949",
            "#FFA634D6",
            "#FF34D4D6",
            "#FF34D693",
            "#FFE4B126",
        )
    }

    /**
     * End colours; this array must have at least as many entries as darkColors, since its index is
     * taken modulo darkColors.size.
     */
    private val lightColors by lazy {
        arrayOf(
            "#FFFFBA87",
            "#FF62D8FD",
            "#FFFFD185",
            "#FFFF8190",
            "#FFFF8CFE",
            "#FF8CF8FF",
            "#FF8CFFA7",
            "#FFFFED8C",
        )
    }

    @SuppressLint("WrongConstant")
    private fun createGradientBackground(position: Int): GradientDrawable {
        // Position picks the color pair, cycling through the pairs for positions 8 or more.
        // Position -1 throws ArrayIndexOutOfBoundsException.
        val index = position % darkColors.size
        val colors = intArrayOf(
            Color.parseColor(darkColors[index]),
            Color.parseColor(lightColors[index])
        )
        // With LEFT_RIGHT the dark colour sits at the left edge and the light one at the right.
        return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            cornerRadius = dp2pxWithoutContext(6f).toFloat()
        }
    }

    override fun convert(helper: BaseViewHolder, item: TagEntity) {
        helper.getView<TextView>(R.id.text)
            .apply {
                this.text = item.tag_name
                // Position 10, for example, gives index 2 and so the third colour pair.
                background = createGradientBackground(helper.absoluteAdapterPosition)
            }
    }
}
