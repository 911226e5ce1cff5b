/*
 * Shows a full-height popup with two sort choices and highlights the one matching the stored sort
 * type when the popup is built. Tapping a choice reports 1 or 2 through the optional callback and
 * then closes the popup. Tapping the surrounding content area only closes it.
 */
package com.lorvivik.mwzs.ui.home.inventory.square.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.witget.popu.BasePopup
import kotlinx.android.synthetic.main.popu_inventory_sort.view.*

class InventorySortPopup(
    context: Context,
    private var sortType: Int=1,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    val onClick: ((sortType:Int) -> Unit)? = null
) : BasePopup(context, R.layout.popu_inventory_sort) {



    init {
        setWidth(width)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        contentView.apply {
            // The highlight is set only once, here. A later setSortType call changes the stored
            // value but not these selection states. A type other than 1 or 2 leaves both options
            // unselected.
            tv_first.isSelected=getSortType()==1
            tv_second.isSelected=getSortType()==2
            tv_first.setOnClickListener { onHotClick(it) }
            tv_second.setOnClickListener { onNewClick(it) }
            rlContent.setOnClickListener { onContentClick(it) }
        }

    }

    private fun onContentClick(view: View) {
        dismiss()
    }
    private fun onHotClick(view: View) {
        // The callback receives the chosen type, but sortType itself is left unchanged.
        onClick?.invoke(1)
        dismiss()
    }

    private fun onNewClick(view: View) {
        onClick?.invoke(2)
        dismiss()
    }

    fun setSortType(type:Int){
        sortType=type
    }

    fun getSortType():Int{
        return sortType
    }

}
