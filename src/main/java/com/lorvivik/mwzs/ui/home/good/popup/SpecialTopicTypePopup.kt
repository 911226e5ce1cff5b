/*
 * Shows a popup that lists topic categories in a three-column grid, highlighting the cell at
 * selectedIndex. Tapping a cell dismisses the popup and reports the position and entity through
 * onTypeSelected. Tapping the placeholder area or the close icon only dismisses it. The popup
 * never changes selectedIndex itself, so the caller must pass the current selection each time.
 */
package com.lorvivik.mwzs.ui.home.good.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.SpecialTopicTypeEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.popu.BasePopup
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration

class SpecialTopicTypePopup(
        context: Context, val tagList: List<SpecialTopicTypeEntity>, var selectedIndex: Int = -1,
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        val onTypeSelected: ((Int, SpecialTopicTypeEntity) -> Unit)? = null
) : BasePopup(context, R.layout.popu_special_topic_type_list) {

    /**
     * Created lazily. The first read happens in init, when it is assigned to the RecyclerView.
     */
    private val tagAdapter by lazy {
        object : BaseSingleItemAdapter<SpecialTopicTypeEntity>(R.layout.item_pop_special_topic_type) {
            override fun convert(helper: BaseViewHolder, item: SpecialTopicTypeEntity) {
                helper.getView<TextView>(R.id.text).text = item.classify_name
                // Compares against adapterPosition, so the default of -1 highlights no cell.
                helper.getView<TextView>(R.id.text).isSelected = selectedIndex == helper.adapterPosition
            }
        }.apply {
            setNewData(tagList)
            setOnItemClickListener { _, _, pos ->
                dismiss()
                // Dismisses first, then calls back. pos indexes tagList, the same list given to
                // setNewData, so the two stay aligned.
                onTypeSelected?.invoke(pos, tagList[pos])
            }
        }
    }

    init {
        setWidth(width)
        contentView.findViewById<View>(R.id.placeHolder).setOnClickListener { dismiss() }
        contentView.findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener { dismiss() }
        contentView.findViewById<RecyclerView>(R.id.rv_tag).layoutManager = GridLayoutManager(context, 3)
        contentView.findViewById<RecyclerView>(R.id.rv_tag).addItemDecoration(CommonItemDecoration(36, 14, 14))
        contentView.findViewById<RecyclerView>(R.id.rv_tag).adapter = tagAdapter
    }
}
