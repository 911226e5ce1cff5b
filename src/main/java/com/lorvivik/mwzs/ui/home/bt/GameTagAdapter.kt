/*
 * Turns each ListGameTag into its own freshly inflated single-line flow tag view, whose background
 * image and label selection state both follow the tag's highlight flag.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.entity.ListGameTag
import com.lorvivik.mwzs.ui.witget.flow.SingleLineFlowLayout
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagAdapter
import kotlinx.android.synthetic.main.item_tag_game_list.view.*

class GameTagAdapter(list: List<ListGameTag>) : SingleLineTagAdapter<ListGameTag>(list) {
    override fun getView(parent: SingleLineFlowLayout, position: Int, tagEntity: ListGameTag): View {
        val view = parent.inflateLayout(R.layout.item_tag_game_list)
        view.apply {
            // Highlighted tags get the blue background and a selected label together, so the
            // background and the text state always change in step.
            iv.setImageResource(if (tagEntity.isHighlight)
                R.drawable.ic_game_list_tag_bg_blue else R.drawable.ic_game_list_tag_bg)
            tv_tag.text = tagEntity.name
            tv_tag.isSelected = tagEntity.isHighlight
        }
        return view
    }
}
