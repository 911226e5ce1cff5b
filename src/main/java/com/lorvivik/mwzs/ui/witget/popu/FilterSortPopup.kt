/*
 * Shows a dropdown list of filter choices on top of BasePopup. Each FilterEntity in datas becomes
 * a RecyclerView row, and the row whose id equals selectId is marked selected. Tapping a row
 * passes that entity to onClick and then closes the popup, and tapping the surrounding content
 * area also closes it. contentPadding shifts the content in from the left, and arrowPadding sets
 * the arrow's start margin, which defaults to 12dp.
 */
package com.lorvivik.mwzs.ui.witget.popu

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.FilterEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import kotlinx.android.synthetic.main.popu_filter_sort.view.*

class FilterSortPopup(context: Context
                      , val datas: List<FilterEntity>
                     , var selectId: Int = 0
                      , var contentPadding: Int = 0
                      , val onClick: ((FilterEntity) -> Unit)? = null
                      , var arrowPadding: Int = dp2pxWithoutContext(12f)




): BasePopup(context, R.layout.popu_filter_sort) {

    companion object {
        const val FILTER_TYPE_SORT = 1
        const val FILTER_TYPE_STATE = 2
        const val FILTER_TYPE_TYPE = 3
        const val FILTER_TYPE_LANGUAGE = 4
        const val FILTER_TYPE_SIZE = 5
    }
    init {
        // This block runs after BasePopup's init, so the full-height setting here replaces the
        // base wrap-content height.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        with(contentView) {
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.adapter = object: BaseQuickAdapter<FilterEntity, BaseViewHolder>(R.layout.item_pop_filter_sort, datas) {
                override fun convert(helper: BaseViewHolder, item: FilterEntity) {
                    with(helper.getView<TextView>(R.id.tvTab)) {
                        text = item.name
                        // selectId is read at bind time, so changing it affects only rows bound
                        // afterwards unless the adapter is refreshed.
                        isSelected = item.id == selectId
                    }
                    // The divider is hidden only on the last row: with three items, positions 0
                    // and 1 show it and position 2 does not.
                    helper.setVisible(R.id.divider, helper.layoutPosition != data.size - 1)
                }
            }.apply {
                setOnItemClickListener { adapter, _, position ->
                    onClick?.invoke(this@FilterSortPopup.datas[position])
                    this@FilterSortPopup.dismiss()
                }
            }
            rlContent.setOnClickListener {
                this@FilterSortPopup.dismiss()
            }
            rlContent.setPadding(contentPadding, 0, 0, 0)
           (ivArrow.layoutParams as RelativeLayout.LayoutParams).let {
               it.marginStart = arrowPadding
               ivArrow.layoutParams = it
           }
        }
    }

}
