/*
 * Adapter for the flow layout of game tags. Each tag inflates an RTextView that shows tag_name. A
 * tag whose name equals the one fixed literal is drawn with a blue background and white text.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import android.view.View
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.colorRes
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class GameTagAdapter(list: List<TagEntity>?) :
    TagAdapter<TagEntity>(list) {
    override fun getView(parent: FlowLayout, position: Int, tagEntity: TagEntity): View {
        return (parent.inflateLayout(R.layout.item_tag_game_detail) as RTextView).apply {
            text = tagEntity.tag_name

            // Only this branch changes colours; every other tag keeps whatever the inflated layout
            // sets.
            if (tagEntity.tag_name == "全局加速") {
                helper.setBackgroundColorNormal(R.color.common_blue.colorRes)
                helper.setTextColorNormal(R.color.white.colorRes)
            }
        }
    }
}
