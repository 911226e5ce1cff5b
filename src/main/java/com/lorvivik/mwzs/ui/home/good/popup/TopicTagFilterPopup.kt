/*
 * Shows a full-height popup of tags in a three-column grid with the same spacing as the category
 * popup, highlighting the tag at selectedIndex. Tapping a tag dismisses the popup, then passes its
 * position and entity to onTagSelected. Tapping the placeholder area only dismisses it. Unlike the
 * category popup, it has no close icon and builds its adapter directly in init.
 */
package com.lorvivik.mwzs.ui.home.good.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.popu.BasePopup
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration

class TopicTagFilterPopup(
        context: Context, val tagList: List<TagEntity>, var selectedIndex: Int = -1,
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        val onTagSelected: ((Int, TagEntity) -> Unit)? = null
) : BasePopup(context, R.layout.popu_topic_tag_filter) {

    init {
        setWidth(width)
        // Height is forced to match the parent, while width comes from the constructor.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        contentView.findViewById<View>(R.id.placeHolder).setOnClickListener { dismiss() }
        contentView.findViewById<RecyclerView>(R.id.rv_tag).layoutManager = GridLayoutManager(context, 3)
        contentView.findViewById<RecyclerView>(R.id.rv_tag).addItemDecoration(CommonItemDecoration(36, 14, 14))
        val adapter = object : BaseSingleItemAdapter<TagEntity>(R.layout.item_pop_game_cate_filter) {
            override fun convert(helper: BaseViewHolder, item: TagEntity) {
                helper.getView<TextView>(R.id.text).text = item.tag_name
                // The default selectedIndex of -1 matches no position, so nothing is highlighted.
                helper.getView<TextView>(R.id.text).isSelected = selectedIndex == helper.adapterPosition
            }
        }
        adapter.setNewData(tagList)
        adapter.setOnItemClickListener { _, _, pos ->
            dismiss()
            // pos indexes tagList, which is the list passed to setNewData. The popup is already
            // dismissed when the callback runs.
            onTagSelected?.invoke(pos, tagList[pos])
        }
        contentView.findViewById<RecyclerView>(R.id.rv_tag).adapter = adapter
    }
}
